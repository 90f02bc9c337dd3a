package com.giphy.sdk.ui

import android.view.View
import android.widget.FrameLayout
import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Shows the progress frame while loading and hides it once data arrives or loading fails.
 */
class ProgressObserver(private val view: ActivityLibMain) : Observer<Boolean> {

    override fun onSubscribe(disposable: Disposable) {
        (view.findViewById<View>(ResourceIds.frame_progress) as FrameLayout).visibility = View.VISIBLE
    }

    override fun onNext(value: Boolean) {
        // Throws when the fragment has no data yet, so the progress frame stays visible.
        view.adapter.items = view.data?: throw NullPointerException("pData")
        view.adapter.notifyDataSetChanged()
        (view.findViewById<View>(ResourceIds.frame_progress) as FrameLayout).visibility = View.GONE
    }

    /**
     * Hides the progress frame without updating the adapter, leaving the old items shown.
     */
    override fun onError(e: Throwable) {
        (view.findViewById<View>(ResourceIds.frame_progress) as FrameLayout).visibility = View.GONE
    }

    override fun onComplete() {
    }
}
