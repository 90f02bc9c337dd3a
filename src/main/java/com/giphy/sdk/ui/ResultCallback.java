package com.giphy.sdk.ui;

/**
 * Receives the result of a task.
 */
public interface ResultCallback {
}
