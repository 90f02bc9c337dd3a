/*
 * Runnable whose run checks that the parent task's innerLifecycle is set, and throws a
 * NullPointerException when it is null.
 */
package com.giphy.sdk.ui;

public final class NullCheckRunnable implements Runnable {
    public final ParentTask parent;
    public final ResultCallback callback;

    public NullCheckRunnable(ParentTask parent, ResultCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.parent.innerLifecycle == null) {
            throw null;
        }
    }
}
