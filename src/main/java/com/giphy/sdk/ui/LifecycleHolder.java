package com.giphy.sdk.ui;

/**
 * Deprecated; it only redeclares getLifecycle from LifecycleOwner.
 */
@Deprecated
public interface LifecycleHolder extends LifecycleOwner {
    Lifecycle getLifecycle();
}
