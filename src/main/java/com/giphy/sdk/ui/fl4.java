package com.giphy.sdk.ui;

/**
 * The settings service of the ads library. Ads are not served here, so this one keeps what it is
 * given: the status listener (e5), the initialized flag (d0), the initialization callback (d8)
 * and the request configuration (b4).
 */
public class fl4 {
    public dd1 listener;
    public boolean initialized;
    public s01<?> callback;
    public dn4 configuration;

    public void e5(dd1 listener) {
        this.listener = listener;
    }

    public void d0() {
        this.initialized = true;
    }

    public void d8(String adUnitId, s01<?> callback) {
        this.callback = callback;
    }

    public void b4(dn4 configuration) {
        this.configuration = configuration;
    }
}
