package com.giphy.sdk.ui;

/**
 * A key with its value.
 */
public final class KeyValuePair<K, V> {
    public final K first;
    public final V second;

    /**
     * Both fields are final and neither is checked, so either may be null.
     */
    public KeyValuePair(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
