package com.giphy.sdk.ui;

/**
 * An error of a given type with its message.
 */
public class ErrorResult {
    public final int type;
    public final String message;

    /**
     * Neither field is checked, and message may be null.
     */
    public ErrorResult(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
