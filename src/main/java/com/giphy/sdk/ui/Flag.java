package com.giphy.sdk.ui;

/**
 * A flag of the ads library with its key and the value it has unless set otherwise.
 */
public final class Flag<T> {
    public final String key;
    public final T defaultValue;

    /**
     * Keys are not checked, so two flags may share one key.
     */
    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
