package com.giphy.sdk.ui;

/**
 * Told when a state changes, with the new flag and how long it stays valid.
 */
public interface StateListener {
    /**
     * The flag and its timeout arrive together in one call.
     */
    void onStateChanged(boolean flag, long timeoutMillis);
}
