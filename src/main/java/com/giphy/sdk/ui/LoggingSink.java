package com.giphy.sdk.ui;

/**
 * Receives the metrics a task dispatcher logs.
 */
public interface LoggingSink {
}
