package com.giphy.sdk.ui;

import android.content.Context;

/**
 * Ads settings of this process, one instance: a guards it, b is the settings service once
 * connected, c is set once initialized, e is the request configuration and f the status given
 * when initialization is unavailable.
 */
public final class km4 {
    private static km4 instance;

    public final Object a = new Object();
    public fl4 b;
    public boolean c;
    public so0 e = new so0(-1, -1);
    public nm4 f;

    public static synchronized km4 c() {
        if (instance == null) {
            instance = new km4();
        }
        return instance;
    }

    /**
     * The version of the ads library.
     */
    public String a() {
        return "0";
    }

    /**
     * Connects the settings service.
     */
    public void b(Context context) {
        if (b == null) {
            b = new fl4();
        }
    }
}
