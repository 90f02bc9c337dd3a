package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeoutException;

/**
 * Takes on the result of the delegate, or fails with a TimeoutException when the scheduled timer
 * fires first.
 */
public final class TimeoutFuture<V> extends AbstractFuture<V> {
    public final AbstractFuture<V> delegate;
    public ScheduledFuture<?> timer;

    public TimeoutFuture(AbstractFuture<V> delegate) {
        this.delegate = delegate;
    }

    void fire() {
        if (delegate.isDone()) {
            // The delegate won the race, so this future takes on its outcome, failure or
            // cancellation included.
            setFuture(delegate);
        } else if (setException(new TimeoutException("Timed out: " + delegate))) {
            // The delegate is cancelled only when the timeout set this future, not when it was
            // already complete.
            delegate.cancel(true);
        }
    }

    @Override
    protected void afterDone() {
        if (timer != null) {
            // A pending timer stops however this future completes; false leaves a fire already
            // running uninterrupted.
            timer.cancel(false);
        }
    }
}
