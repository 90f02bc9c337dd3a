package com.giphy.sdk.ui;

/**
 * Where the ad services keep their preferences.
 */
public interface PreferenceStore {
}
