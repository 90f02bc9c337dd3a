package com.giphy.sdk.ui;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeoutException;

/**
 * Takes on the result of the delegate, or fails with a TimeoutException when the scheduled timer
 * m fires first.
 */
public final class ko3<V> extends bo3<V> {
    public final bo3<V> delegate;
    public ScheduledFuture<?> m;

    public ko3(bo3<V> delegate) {
        this.delegate = delegate;
    }

    void fire() {
        if (delegate.isDone()) {
            setFuture(delegate);
        } else if (setException(new TimeoutException("Timed out: " + delegate))) {
            delegate.cancel(true);
        }
    }

    @Override
    protected void afterDone() {
        if (m != null) {
            m.cancel(false);
        }
    }
}
