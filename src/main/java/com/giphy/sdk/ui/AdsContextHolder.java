package com.giphy.sdk.ui;

import android.content.Context;

/**
 * Keeps the application context the ads library was initialized with; instance is the one instance.
 */
public final class AdsContextHolder {
    public static AdsContextHolder instance;

    public Context context;

    /**
     * appId is not used. Only the application context is kept, so no screen's context outlives
     * that screen.
     */
    public void initialize(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
