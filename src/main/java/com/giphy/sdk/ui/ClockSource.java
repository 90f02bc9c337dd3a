package com.giphy.sdk.ui;

/**
 * Tells the current time.
 */
public interface ClockSource {
}
