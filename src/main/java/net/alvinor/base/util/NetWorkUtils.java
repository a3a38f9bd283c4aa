/*
 * Checks connectivity in two ways. isNetworkAvailable asks the system whether an active network is
 * connected, while isNetWorkAvailableOfGet sends a real HTTP request to the app's configured base
 * URL on the thread pool and reports the result on the main thread. startCheckNetHandler builds on
 * the second check and retries every CHECK_INTERVAL milliseconds through this instance's
 * main-looper handler until a request succeeds, then posts a NETWORK_WIFI event.
 */
package net.alvinor.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import net.alvinor.base.FYTApplication;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.NetBroadcastReceiver;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络可用性检查
 */
public class NetWorkUtils {
    /**
     * Delay between retries in milliseconds, so while the server can't be reached it is probed
     * once every three seconds.
     */
    private static final long CHECK_INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network instead of causing a crash.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 在后台向服务器发一次请求，结果（能否连通）交给 callback.compareTo
     */
    public static void isNetWorkAvailableOfGet(final Comparable<Boolean> callback) {
        Tasks.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean available;
                try {
                    Request request = new Request.Builder()
                            .url(FYTApplication.getInstance().getHttpControl().getRetrofit().baseUrl().url())
                            .build();
                    // Any HTTP response counts as reachable, even one with an error status. Only
                    // an IOException or RuntimeException while building or sending the request
                    // marks the network as down.
                    Response response = FYTApplication.getInstance().getHttpControl().getClient().newCall(request).execute();
                    // Closing releases the connection back to the client. The body is never read.
                    response.close();
                    available = true;
                } catch (IOException | RuntimeException e) {
                    available = false;
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final boolean result = available;
                Tasks.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Comparable only serves as a callback, and its int return value is
                        // ignored.
                        callback.compareTo(result);
                    }
                });
            }
        });
    }

    /**
     * 每隔 3 秒检查一次，恢复连通后发出 NETWORK_WIFI 事件并停止
     */
    public void startCheckNetHandler() {
        isNetWorkAvailableOfGet(new Comparable<Boolean>() {
            @Override
            public int compareTo(Boolean available) {
                if (available) {
                    EventBusControl.post(NetBroadcastReceiver.NetState.NETWORK_WIFI);
                } else {
                    // Each failure schedules exactly one new check, so checks never overlap, and
                    // the chain stops only on success.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCheckNetHandler();
                        }
                    }, CHECK_INTERVAL);
                }
                return 0;
            }
        });
    }
}
