/*
 * Bundles a nullable View with its name, Context and nullable AttributeSet.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet?
)
