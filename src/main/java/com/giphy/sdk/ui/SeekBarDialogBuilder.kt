/*
 * Dialog builder whose content is a full-width seek bar in a frame, 24 pixels below the top, and
 * callers read or set it through seekBar.
 */
package com.giphy.sdk.ui

import android.app.Activity
import android.widget.FrameLayout
import android.widget.SeekBar

class SeekBarDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {

    val seekBar = SeekBar(getContext())

    init {
        val frame = FrameLayout(getContext())
        frame.addView(seekBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            setMargins(0, (24), 0, 0)
        })
        setView(frame)
    }
}
