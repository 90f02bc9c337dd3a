package com.giphy.sdk.ui;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Told the outcome of a future.
 */
public interface sn3<V> extends FutureCallback<V> {
}
