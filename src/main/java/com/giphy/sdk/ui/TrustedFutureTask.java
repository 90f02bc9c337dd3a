package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncCallable;

/**
 * A future that is also the task computing it: run calls the callable once and takes on the
 * future it returns; complete and completeExceptionally complete it with a value or an exception.
 */
public class TrustedFutureTask<V> extends AbstractFuture<V> implements Runnable {
    private final AsyncCallable<V> callable;

    public TrustedFutureTask(AsyncCallable<V> callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // Skips the callable when this future is already complete or cancelled, for example after
        // complete.
        if (isDone()) {
            return;
        }
        try {
            setFuture(callable.call());
        } catch (Throwable t) {
            // A throwing callable fails this future instead of letting the exception escape run.
            setException(t);
        }
    }

    public boolean complete(V value) {
        // Returns false when this future is already done, so the first completion wins.
        return set(value);
    }

    public boolean completeExceptionally(Throwable error) {
        return setException(error);
    }
}
