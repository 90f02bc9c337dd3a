package com.giphy.sdk.ui;

import android.os.IInterface;

/**
 * The video controller of an ad, on the other side of a binder.
 */
public interface VideoControllerRef extends IInterface {
}
