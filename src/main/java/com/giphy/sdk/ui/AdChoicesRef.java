package com.giphy.sdk.ui;

import android.os.IInterface;

/**
 * The AdChoices information of an ad, on the other side of a binder.
 */
public interface AdChoicesRef extends IInterface {
}
