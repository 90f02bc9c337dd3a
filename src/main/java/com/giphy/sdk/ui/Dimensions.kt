package com.giphy.sdk.ui

import android.content.res.Resources

/** This many dp in pixels. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
