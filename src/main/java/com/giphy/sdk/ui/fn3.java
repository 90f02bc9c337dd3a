package com.giphy.sdk.ui;

import com.google.common.util.concurrent.AsyncCallable;

/**
 * Computes a value as a future.
 */
public interface fn3<V> extends AsyncCallable<V> {
}
