package com.giphy.sdk.ui;

/**
 * Supplies the views native ads are shown in.
 */
public interface AdViewSource {
}
