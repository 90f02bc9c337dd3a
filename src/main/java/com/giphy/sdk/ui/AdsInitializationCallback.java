package com.giphy.sdk.ui;

import android.content.Context;

/**
 * What the settings service calls back once initialization is done, with the manager and context
 * it belongs to.
 */
public final class AdsInitializationCallback {
    public final MobileAdsSettingManager manager;
    public final Context context;

    /**
     * Both references are stored as passed in; nothing is checked for null.
     */
    public AdsInitializationCallback(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
