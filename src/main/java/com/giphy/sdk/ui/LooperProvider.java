package com.giphy.sdk.ui;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Supplies the looper of one background thread, started on first use.
 */
public final class LooperProvider {
    private HandlerThread thread;

    /**
     * Synchronized so that concurrent first calls start one thread; later calls reuse it.
     */
    public synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("ServiceLooper");
            thread.start();
        }
        return thread.getLooper();
    }
}
