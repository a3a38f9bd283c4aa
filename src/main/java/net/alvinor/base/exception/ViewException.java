/*
 * Unchecked and carries only a message, so callers need not declare it.
 */
package net.alvinor.base.exception;

/**
 * 控件初始化失败
 */
public class ViewException extends RuntimeException {
    public ViewException(String message) {
        super(message);
    }
}
