package com.giphy.sdk.ui;

/**
 * Runs when the timer fires or the delegate completes, whichever comes first, and completes the
 * timeout future.
 */
public final class mo3<V> implements Runnable {
    public final ko3<V> timeoutFuture;

    public mo3(ko3<V> timeoutFuture) {
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public void run() {
        timeoutFuture.fire();
    }
}
