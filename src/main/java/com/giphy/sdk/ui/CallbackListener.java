/*
 * Runs once the future has completed. Futures.getDone reads the result without blocking and throws
 * if the future is not yet done.
 */
package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import java.util.concurrent.ExecutionException;

/**
 * Runs when the future is done and passes its value or its failure to the callback.
 */
public final class CallbackListener<V> implements Runnable {
    public final AbstractFuture<V> future;
    public final FutureCallback<? super V> callback;

    public CallbackListener(AbstractFuture<V> future, FutureCallback<? super V> callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        V value;
        try {
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
