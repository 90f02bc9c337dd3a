/*
 * Unchecked exception for SDK errors, with or without a wrapped cause.
 */
package com.giphy.sdk.ui;

public final class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Exception exception) {
        super(message, exception);
    }
}
