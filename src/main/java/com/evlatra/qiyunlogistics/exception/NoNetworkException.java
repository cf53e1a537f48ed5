/*
 * Being an IOException, it travels the same failure paths as other network I/O errors, with a
 * fixed message.
 */
package com.evlatra.qiyunlogistics.exception;

import java.io.IOException;

/**
 * Raised when a request is attempted while the device has no network connection.
 */
public class NoNetworkException extends IOException {

    public NoNetworkException() {
        super("No network connection");
    }
}
