/*
 * Holds a view name, context, optional attribute set and parent, plus a ViewFactory fallback, as
 * one value.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
    val parent: View? = null,
    val fallbackViewCreator: ViewFactory
) {
}
