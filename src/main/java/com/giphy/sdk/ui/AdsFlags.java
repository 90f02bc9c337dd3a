package com.giphy.sdk.ui;

import android.content.Context;

/**
 * The flags of the ads library; initialize loads them for the app.
 */
public final class AdsFlags {
    public static final Flag<Boolean> INIT_FUNCTIONALITY_ENABLED = new Flag<>("gads:init:init_functionality:enabled", true);

    /**
     * volatile, so a context set on one thread is seen by readers on other threads.
     */
    public static volatile Context context;

    private AdsFlags() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
