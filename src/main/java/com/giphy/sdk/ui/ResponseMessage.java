package com.giphy.sdk.ui;

/**
 * A response a task dispatcher receives.
 */
public interface ResponseMessage {
}
