/*
 * Holds one shared DefaultSettings instance, created when the class is first loaded.
 */
package com.giphy.sdk.ui;

public final class DefaultSettingsHolder {
    public static final DefaultSettings DEFAULT_SETTINGS = new DefaultSettings();
}
