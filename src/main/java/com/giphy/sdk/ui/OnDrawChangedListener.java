package com.giphy.sdk.ui;

/**
 * Told when a sketch's drawing changes.
 */
public interface OnDrawChangedListener {
    /**
     * Empty by default, so implementers override it only if needed.
     */
    default void onDrawChanged() {
    }
}
