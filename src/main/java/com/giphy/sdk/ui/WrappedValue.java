package com.giphy.sdk.ui;

import android.os.IInterface;

/**
 * A value held on the other side of a binder, such as an ad icon.
 */
public interface WrappedValue extends IInterface {
}
