package com.giphy.sdk.ui;

/**
 * Initialization status reported when the initialization functionality is unavailable.
 */
public final class nm4 {
    public final km4 manager;

    public nm4(km4 manager) {
        this.manager = manager;
    }
}
