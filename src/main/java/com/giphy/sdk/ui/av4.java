package com.giphy.sdk.ui;

/**
 * Asks the delegate once, on the first get, and returns that value from then on.
 */
public class av4<T> implements wu4<T> {
    public final wu4<T> delegate;
    private volatile boolean initialized;
    private T value;

    public av4(wu4<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
