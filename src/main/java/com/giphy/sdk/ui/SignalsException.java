package com.giphy.sdk.ui;

/**
 * Signals could not be fetched; the code tells why.
 */
public class SignalsException extends Exception {
    public final int code;

    public SignalsException(int code) {
        // The code is also in the message, so it shows in logs and stack traces.
        super("Signals request failed: " + code);
        this.code = code;
    }
}
