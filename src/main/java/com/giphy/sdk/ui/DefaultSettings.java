package com.giphy.sdk.ui;

/**
 * The settings in use when none were given.
 */
public final class DefaultSettings {
}
