package com.giphy.sdk.ui;

import android.content.Context;

/**
 * The flags of the ads library; a loads them for the app.
 */
public final class h21 {
    public static final u11<Boolean> r2 = new u11<>("gads:init:init_functionality:enabled", true);

    public static volatile Context context;

    private h21() {
    }

    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
