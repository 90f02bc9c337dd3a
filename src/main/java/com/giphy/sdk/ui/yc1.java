package com.giphy.sdk.ui;

import android.content.Context;

/**
 * Keeps the application context the ads library was initialized with; b is the one instance.
 */
public final class yc1 {
    public static yc1 b;

    public Context context;

    public void b(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
