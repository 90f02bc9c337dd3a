package com.giphy.sdk.ui;

import android.content.Context;

/**
 * State of the app the services work for: its context, version and settings.
 */
public final class AppState {
    public Context context;
    public VersionInfo versionInfo;
    /**
     * Created together with the state and never replaced, so callers may keep the reference.
     */
    private final AppSettings settings = new AppSettings();

    public AppSettings getSettings() {
        return settings;
    }
}
