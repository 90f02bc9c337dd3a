package com.giphy.sdk.ui;

/**
 * Holds the configuration of a task dispatcher.
 */
public interface ConfigStore {
}
