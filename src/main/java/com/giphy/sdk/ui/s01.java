package com.giphy.sdk.ui;

/**
 * Wraps an object to hand it to the settings service.
 */
public final class s01<T> {
    public final T a;

    public s01(T value) {
        this.a = value;
    }
}
