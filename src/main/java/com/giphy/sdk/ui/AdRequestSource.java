package com.giphy.sdk.ui;

/**
 * Supplies the requests of native ads.
 */
public interface AdRequestSource {
}
