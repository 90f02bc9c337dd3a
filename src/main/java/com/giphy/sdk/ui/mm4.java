package com.giphy.sdk.ui;

import android.content.Context;

/**
 * What the settings service calls back once initialization is done, with the manager and context
 * it belongs to.
 */
public final class mm4 {
    public final km4 manager;
    public final Context context;

    public mm4(km4 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
