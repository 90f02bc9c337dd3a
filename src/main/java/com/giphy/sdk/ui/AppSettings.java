package com.giphy.sdk.ui;

/**
 * The latest settings value the services were given.
 */
public final class AppSettings {
    /**
     * volatile, so the latest update is visible to readers on other threads without a lock.
     */
    private volatile String value;

    public void update(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
