package com.giphy.sdk.ui;

/**
 * Listens to the initialization status of the ad adapters.
 */
public final class AdapterStatusListener {
}
