package com.giphy.sdk.ui;

/**
 * Reports measured events; at most one interceptor may see them first. Its work is only allowed
 * once it is initialized and until it is shut down.
 */
public abstract class EventReporter {
    public EventInterceptor eventInterceptor;
    /**
     * Volatile so a flag set on one thread is seen by checks on other threads. The checks take no
     * lock.
     */
    public volatile boolean initialized;
    public volatile boolean shutdown;

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkNotShutdown() {
        if (shutdown) {
            throw new IllegalStateException("Already shut down");
        }
    }

    /**
     * Sends the events reported so far.
     */
    public abstract void flush();
}
