/*
 * Runnable that, when run, drops the task held by the given TaskHolder by setting it to null.
 */
package com.giphy.sdk.ui;

public final class ClearTaskRunnable implements Runnable {
    public final TaskHolder holder;

    public ClearTaskRunnable(TaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.task = null;
    }
}
