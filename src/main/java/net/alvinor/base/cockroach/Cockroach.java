/*
 * Routes every uncaught exception on any thread to one supplied ExceptionHandler by replacing the
 * default uncaught-exception handler. install is synchronized and guarded by a static flag, so
 * only the first call takes effect and later handlers are ignored.
 */
package net.alvinor.base.cockroach;

/**
 * 全局异常捕获：未捕获的异常交给 ExceptionHandler
 */
public final class Cockroach {
    private static boolean installed;

    public static synchronized void install(final ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.handlerException(thread, throwable);
            }
        });
    }

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }
}
