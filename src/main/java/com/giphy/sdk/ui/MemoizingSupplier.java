package com.giphy.sdk.ui;

import com.google.common.base.Supplier;

/**
 * Asks the delegate once, on the first get, and returns that value from then on.
 */
public class MemoizingSupplier<T> implements Supplier<T> {
    public final Supplier<T> delegate;
    /**
     * Volatile so a thread that sees true also sees value, which is written before it.
     */
    private volatile boolean initialized;
    private T value;

    public MemoizingSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        // After the first get no lock is taken; a null result is kept too, and delegate is not
        // asked again.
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
