/*
 * On each broadcast, asks ConnectivityManager for the active network and posts exactly one
 * NetState to the application event bus. It posts NONE when nothing is connected, WIFI for a Wi-Fi
 * connection, and MOBILE for any other connected type.
 */
package net.alvinor.base.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播，把当前网络状态发到事件总线
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            EventBusControl.post(NetState.NETWORK_NONE);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            EventBusControl.post(NetState.NETWORK_WIFI);
        } else {
            EventBusControl.post(NetState.NETWORK_MOBILE);
        }
    }

    public enum NetState {
        /**
         * NET_EXCEPTION is never posted by this receiver.
         */
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE, NET_EXCEPTION
    }
}
