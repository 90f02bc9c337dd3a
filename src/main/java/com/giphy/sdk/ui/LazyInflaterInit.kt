/*
 * Zero-argument factory that builds a ViewInflater from the inflater of the wrapper's base
 * context, passing the wrapper itself and false.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlin.jvm.internal.Lambda

class LazyInflaterInit(val activity: ViewPumpContextWrapper) : Lambda<ViewInflater>(0),
    () -> ViewInflater {
    override fun invoke(): ViewInflater =
        ViewInflater(LayoutInflater.from(activity.baseContext), activity, false)
}
