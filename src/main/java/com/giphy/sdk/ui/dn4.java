package com.giphy.sdk.ui;

/**
 * The form in which a request configuration is sent to the settings service.
 */
public final class dn4 {
    public final so0 a;

    public dn4(so0 configuration) {
        this.a = configuration;
    }
}
