package com.giphy.sdk.ui;

/**
 * Runs when the timer fires or the delegate completes, whichever comes first, and completes the
 * timeout future.
 */
public final class TimeoutFireTask<V> implements Runnable {
    public final TimeoutFuture<V> timeoutFuture;

    public TimeoutFireTask(TimeoutFuture<V> timeoutFuture) {
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public void run() {
        // This also runs when the delegate completes, so fire must handle a delegate that is
        // already done.
        timeoutFuture.fire();
    }
}
