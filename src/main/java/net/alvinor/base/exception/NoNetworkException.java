/*
 * An IOException subtype, so it travels through I/O error paths and is caught by IOException
 * handlers.
 */
package net.alvinor.base.exception;

import java.io.IOException;

/**
 * 请求时网络不可用
 */
public class NoNetworkException extends IOException {
    public NoNetworkException(String message) {
        super(message);
    }
}
