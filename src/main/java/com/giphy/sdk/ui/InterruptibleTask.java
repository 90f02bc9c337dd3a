package com.giphy.sdk.ui;

/**
 * A task that runs its body once, unless its future is already done, and then reports the result
 * or the failure.
 */
public abstract class InterruptibleTask implements Runnable {
    public abstract boolean isDone();

    public abstract Object runInterruptibly() throws Exception;

    public abstract String toPendingString();

    public abstract void afterRanInterruptibly(Object result, Throwable error);

    @Override
    public final void run() {
        // A future completed meanwhile, for example by cancelling, skips both the body and the
        // report.
        if (isDone()) {
            return;
        }
        Object result = null;
        Throwable error = null;
        try {
            result = runInterruptibly();
        } catch (Throwable t) {
            error = t;
        }
        afterRanInterruptibly(result, error);
    }

    @Override
    public String toString() {
        return toPendingString();
    }
}
