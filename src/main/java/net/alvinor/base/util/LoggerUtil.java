/*
 * Static wrappers that pass messages straight to the Logger library at the debug, verbose, warning
 * and error levels.
 */
package net.alvinor.base.util;

import com.orhanobut.logger.Logger;

/**
 * 日志输出（Logger 已在 FYTApplication 中初始化）
 */
public class LoggerUtil {

    public static void d(String message) {
        Logger.d(message);
    }

    public static void v(String message) {
        Logger.v(message);
    }

    public static void w(String message) {
        Logger.w(message);
    }

    public static void e(String message) {
        Logger.e(message);
    }

    public static void e(Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null", so Logger always
        // gets a message string.
        Logger.e(throwable, String.valueOf(throwable.getMessage()));
    }
}
