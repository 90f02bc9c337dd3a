package com.giphy.sdk.ui;

/**
 * The settings service of the ads library. Ads are not served here, so this one keeps what it is
 * given: the status listener, the initialized flag, the initialization callback and the request
 * configuration.
 */
public class AdsSettingsService {
    public AdapterStatusListener listener;
    public boolean initialized;
    public ValueWrapper<?> callback;
    public RequestConfigurationParcel configuration;

    public void setStatusListener(AdapterStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Only ever sets the flag; nothing here clears it again.
     */
    public void setInitialized() {
        this.initialized = true;
    }

    /**
     * adUnitId is ignored. Only one callback is kept, so a later call replaces the earlier one.
     */
    public void setInitializationCallback(String adUnitId, ValueWrapper<?> callback) {
        this.callback = callback;
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) {
        this.configuration = configuration;
    }
}
