/*
 * Three static execution targets shared across the app: a main-looper Handler, a single-thread
 * executor that runs tasks one at a time in submission order, and a cached pool that runs tasks at
 * the same time.
 */
package net.alvinor.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度：主线程、单线程队列、线程池
 */
public class Tasks {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService queue = Executors.newSingleThreadExecutor();
    /**
     * The cached pool creates threads on demand and reuses idle ones, so a long task never holds
     * up another.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static Handler handler() {
        return mainHandler;
    }

    /**
     * 已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs inline, so the call stays synchronous. From other
        // threads it is posted behind messages already waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 按提交顺序逐个执行
     */
    public static void runOnQueue(Runnable runnable) {
        queue.execute(runnable);
    }

    public static void runOnThreadPool(Runnable runnable) {
        pool.execute(runnable);
    }
}
