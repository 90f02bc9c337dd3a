package com.giphy.sdk.ui;

/**
 * Sees measured events before they are logged.
 */
public interface EventInterceptor {
}
