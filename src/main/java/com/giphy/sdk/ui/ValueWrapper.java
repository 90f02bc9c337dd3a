package com.giphy.sdk.ui;

/**
 * Wraps a value, which may be null, to pass it to the measurement service.
 */
public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
