package com.giphy.sdk.ui;

import java.util.concurrent.Executor;

/**
 * Runs the ad loader's work for a target on the given executor.
 */
public final class AdLoaderExecutor<T> {
    public final T target;
    public final Executor executor;

    /**
     * Both references are kept as given; neither is checked for null.
     */
    public AdLoaderExecutor(T target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }
}
