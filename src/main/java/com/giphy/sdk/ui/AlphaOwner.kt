package com.giphy.sdk.ui

import android.graphics.drawable.Drawable

/** Holds the drawable whose alpha [AlphaUpdateListener] animates. */
interface AlphaOwner {
    /**
     * Non-null by its type, so an implementation must always hand back a drawable.
     */
    val drawable: Drawable
}
