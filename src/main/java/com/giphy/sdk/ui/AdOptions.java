package com.giphy.sdk.ui;

/**
 * Options of a native ad.
 */
public final class AdOptions {
    /**
     * Collects the options of a native ad.
     */
    public static final class Builder {
    }
}
