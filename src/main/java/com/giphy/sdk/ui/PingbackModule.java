package com.giphy.sdk.ui;

/**
 * The module the pingback executor is provided by.
 */
public final class PingbackModule {
}
