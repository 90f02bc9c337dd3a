package com.giphy.sdk.ui;

/**
 * Unchecked, so callers are not forced to catch it. The second constructor keeps the cause.
 */
public final class SdkException extends RuntimeException {
    public SdkException(String str) {
        super(str);
    }

    public SdkException(String str, Exception exception) {
        super(str, exception);
    }
}
