package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.collect.ImmutableList;
import java.util.concurrent.Executor;

/**
 * Combines futures into one result; with allMustSucceed set, one failed future fails the whole.
 */
public final class FutureCombiner<V> {
    public final boolean allMustSucceed;
    public final ImmutableList<? extends AbstractFuture<? extends V>> futures;
    public final Executor executor;

    /**
     * The ImmutableList keeps the set of futures fixed once the combiner is built.
     */
    public FutureCombiner(boolean allMustSucceed, ImmutableList<? extends AbstractFuture<? extends V>> futures, Executor executor) {
        this.allMustSucceed = allMustSucceed;
        this.futures = futures;
        this.executor = executor;
    }
}
