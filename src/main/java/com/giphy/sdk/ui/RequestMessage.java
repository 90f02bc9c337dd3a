package com.giphy.sdk.ui;

/**
 * A request sent by a task dispatcher.
 */
public interface RequestMessage {
}
