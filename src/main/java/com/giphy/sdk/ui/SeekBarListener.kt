/*
 * Adapts three optional lambdas to SeekBar.OnSeekBarChangeListener, passing each event's arguments
 * on unchanged. A null lambda makes its event a no-op.
 */
package com.giphy.sdk.ui

import android.widget.SeekBar

class SeekBarListener(
    private val progressCallback: ((SeekBar, Int, Boolean) -> Unit)?,
    private val startCallback: ((SeekBar) -> Unit)?,
    private val stopCallback: ((SeekBar) -> Unit)?
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressCallback?.invoke(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startCallback?.invoke(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        stopCallback?.invoke(seekBar)
    }
}
