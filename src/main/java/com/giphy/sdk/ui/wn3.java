package com.giphy.sdk.ui;

import com.google.common.util.concurrent.Futures;
import java.util.concurrent.ExecutionException;

/**
 * Runs when the future is done and passes its value or its failure to the callback.
 */
public final class wn3<V> implements Runnable {
    public final bo3<V> future;
    public final sn3<? super V> callback;

    public wn3(bo3<V> future, sn3<? super V> callback) {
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
