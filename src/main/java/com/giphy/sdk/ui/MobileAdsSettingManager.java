package com.giphy.sdk.ui;

import android.content.Context;

/**
 * Ads settings of this process, one instance: lock guards it, settingsService is there once
 * connected, initialized is set once initialized, requestConfiguration is the request configuration
 * and initializationStatus the status given when initialization is unavailable.
 */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public AdsSettingsService settingsService;
    public boolean initialized;
    /**
     * Starts as -1, -1 until a configuration is set.
     */
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1);
    public UnavailableInitializationStatus initializationStatus;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /**
     * The version of the ads library.
     */
    public String getVersionString() {
        return "0";
    }

    /**
     * Connects the settings service.
     */
    public void connect(Context context) {
        // A second connect keeps the existing service; the context is not used.
        if (settingsService == null) {
            settingsService = new AdsSettingsService();
        }
    }
}
