/*
 * Rx observer that shows the activity's progress frame on subscription. On each value it reloads
 * the adapter from the activity's data and hides the frame. Errors only hide the frame.
 */
package com.giphy.sdk.ui

import android.view.View
import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ProgressObserver(private val activity: ActivityLibMain) : Observer<Boolean> {

    override fun onSubscribe(disposable: Disposable) {
        activity.findViewById<View>(ResourceIds.frame_progress).visibility = View.VISIBLE
    }

    override fun onNext(value: Boolean) {
        // Null data throws a NullPointerException named "pData" before the frame is hidden,
        // leaving the progress frame visible.
        activity.adapter.items = activity.data?: throw NullPointerException("pData")
        activity.adapter.notifyDataSetChanged()
        activity.findViewById<View>(ResourceIds.frame_progress).visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        activity.findViewById<View>(ResourceIds.frame_progress).visibility = View.GONE
    }

    override fun onComplete() {
    }
}
