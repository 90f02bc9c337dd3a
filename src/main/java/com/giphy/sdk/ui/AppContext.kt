package com.giphy.sdk.ui

import android.content.Context

/**
 * The application context, for helpers that are built without one at hand. Set when the first
 * screen is created.
 */
object AppContext {
    /**
     * lateinit: reading it before the first screen sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
}
