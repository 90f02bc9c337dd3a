/*
 * Deprecated interface that restates LifecycleOwner's getLifecycle without adding a member.
 */
package com.giphy.sdk.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

@Deprecated
public interface LifecycleHolder extends LifecycleOwner {
    Lifecycle getLifecycle();
}
