package com.giphy.sdk.ui;

/**
 * A future that is also the task computing it: run calls the callable once and takes on the
 * future it returns; h and i complete it with a value or an exception.
 */
public class oo3<V> extends bo3<V> implements Runnable {
    private final fn3<V> callable;

    public oo3(fn3<V> callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        if (isDone()) {
            return;
        }
        try {
            setFuture(callable.call());
        } catch (Throwable t) {
            setException(t);
        }
    }

    public boolean h(V value) {
        return set(value);
    }

    public boolean i(Throwable error) {
        return setException(error);
    }
}
