package com.giphy.sdk.ui;

/**
 * The form in which a request configuration is sent to the settings service.
 */
public final class RequestConfigurationParcel {
    /**
     * Holds a reference to the configuration object, not a copy of its values.
     */
    public final RequestConfiguration configuration;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
