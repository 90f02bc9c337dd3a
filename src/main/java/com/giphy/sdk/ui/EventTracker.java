package com.giphy.sdk.ui;

/**
 * Records the events of dispatched tasks.
 */
public interface EventTracker {
}
