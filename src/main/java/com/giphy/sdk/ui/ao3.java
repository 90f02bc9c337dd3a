package com.giphy.sdk.ui;

/**
 * A task that runs its body once, unless its future is already done, and then reports the result
 * or the failure; b tells whether it is done, c is the body, d describes it and e gets the outcome.
 */
public abstract class ao3 implements Runnable {
    public abstract boolean b();

    public abstract Object c() throws Exception;

    public abstract String d();

    public abstract void e(Object result, Throwable error);

    @Override
    public final void run() {
        if (b()) {
            return;
        }
        Object result = null;
        Throwable error = null;
        try {
            result = c();
        } catch (Throwable t) {
            error = t;
        }
        e(result, error);
    }

    @Override
    public String toString() {
        return d();
    }
}
