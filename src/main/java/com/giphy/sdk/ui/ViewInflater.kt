package com.giphy.sdk.ui

import android.content.Context
import android.view.LayoutInflater

/**
 * Layout inflater of a ViewPump-wrapped context: a copy of [original] bound to [newContext];
 * [cloned] tells whether it was made by cloning another one.
 */
class ViewInflater(original: LayoutInflater, newContext: Context, val cloned: Boolean) : LayoutInflater(original, newContext) {
    /**
     * Each clone wraps this inflater, so clones are again ViewInflaters, marked as cloned.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater = ViewInflater(this, newContext, true)
}
