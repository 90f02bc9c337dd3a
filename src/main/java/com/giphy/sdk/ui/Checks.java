package com.giphy.sdk.ui;

/**
 * Argument and state checks, and the text logged for an id.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static String describe(String randomId) {
        return "randomId=" + randomId;
    }
}
