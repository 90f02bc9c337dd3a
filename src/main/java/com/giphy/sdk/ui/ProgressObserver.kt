package com.giphy.sdk.ui

import android.view.View
import android.widget.FrameLayout

/**
 * Shows the progress frame while loading and hides it once data arrives or loading fails.
 */
class ProgressObserver(private val view: CalendarFragment) : Observer<Boolean> {

    override fun onSubscribe(disposable: Disposable) {
        (view.`_$_findCachedViewById`(ResourceIds.frame_progress) as FrameLayout).visibility = View.VISIBLE
    }

    override fun onNext(value: Boolean) {
        // Throws when the fragment has no data yet, so the progress frame stays visible.
        view.adapter.items = view.data?: throw NullPointerException("pData")
        view.adapter.notifyDataSetChanged()
        (view.`_$_findCachedViewById`(ResourceIds.frame_progress) as FrameLayout).visibility = View.GONE
    }

    /**
     * Hides the progress frame without updating the adapter, leaving the old items shown.
     */
    override fun onError(e: Throwable) {
        (view.`_$_findCachedViewById`(ResourceIds.frame_progress) as FrameLayout).visibility = View.GONE
    }
}
