package com.giphy.sdk.ui;

import java.util.concurrent.Future;

/**
 * A result computed in the background, read with get.
 */
public interface AsyncResult<V> extends Future<V> {
}
