package com.giphy.sdk.ui;

/**
 * Initialization status reported when the initialization functionality is unavailable.
 */
public final class UnavailableInitializationStatus {
    public final MobileAdsSettingManager manager;

    public UnavailableInitializationStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
