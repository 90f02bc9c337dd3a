/*
 * Contract for building a View from a tag name, optional parent, context and XML attributes; the
 * result may be null.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewFactory {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?
}
