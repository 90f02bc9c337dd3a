package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Executor;

/**
 * A future that runs listeners once it is done; f adds a listener with the executor to run it on.
 */
public abstract class bo3<V> extends AbstractFuture<V> {
    public final void f(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
