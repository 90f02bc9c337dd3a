package com.giphy.sdk.ui;

import com.google.common.collect.ImmutableList;
import java.util.concurrent.Executor;

/**
 * Combines futures into one result; with allMustSucceed set, one failed future fails the whole.
 */
public final class vn3<V> {
    public final boolean allMustSucceed;
    public final ImmutableList<? extends bo3<? extends V>> futures;
    public final Executor executor;

    public vn3(boolean allMustSucceed, ImmutableList<? extends bo3<? extends V>> futures, Executor executor) {
        this.allMustSucceed = allMustSucceed;
        this.futures = futures;
        this.executor = executor;
    }
}
