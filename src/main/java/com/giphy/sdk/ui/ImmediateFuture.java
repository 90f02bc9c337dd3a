package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that is done from the start with the given value; NULL is the shared one for null.
 */
public class ImmediateFuture<V> extends AbstractFuture<V> {
    /**
     * Raw type, so this one instance can serve as any ImmediateFuture holding null.
     */
    public static final ImmediateFuture NULL = new ImmediateFuture<>(null);

    public ImmediateFuture(V value) {
        set(value);
    }

    /**
     * A future that has failed from the start with the given exception.
     */
    public static final class Failed<V> extends AbstractFuture<V> {
        public Failed(Throwable throwable) {
            // Done at once, so get throws ExecutionException with this throwable as its cause.
            setException(throwable);
        }
    }
}
