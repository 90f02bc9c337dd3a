package com.giphy.sdk.ui

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/**
 * A short snackbar over the activity's content with a message and a callback run once it is gone.
 */
class CustomSnackBar(private val activity: Activity) {

    private var message: String = ""
    private var onDismissed: (() -> Unit)? = null

    fun setMessage(message: String): CustomSnackBar {
        this.message = message
        return this
    }

    fun onDismiss(callback: () -> Unit): CustomSnackBar {
        onDismissed = callback
        return this
    }

    fun show() {
        // Anchored to android.R.id.content. message is read only now, so set it before calling
        // show.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
            .addCallback(object : Snackbar.Callback() {
                // Runs for every dismiss event, including timeout, swipe or being replaced.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onDismissed?.invoke()
                }
            })
            .show()
    }
}
