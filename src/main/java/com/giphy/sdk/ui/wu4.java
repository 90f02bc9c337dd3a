package com.giphy.sdk.ui;

import com.google.common.base.Supplier;

/**
 * Supplies a value.
 */
public interface wu4<T> extends Supplier<T> {
}
