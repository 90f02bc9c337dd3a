/*
 * Wraps AlertDialog.Builder with the app's dialog theme and reports the user's choice through one
 * Boolean callback.
 */
package com.giphy.sdk.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.brarazo.clouddiarysecure.R

/**
 * The app's confirmation dialog: the positive button answers true, the negative one false.
 */
object SimpleDialogFactory {

    /**
     * When cancelable is true, cancelling (for example with the back key) closes the dialog
     * without calling onAnswer, so the caller gets neither answer.
     */
    fun showDialog(
        activity: Activity,
        message: String,
        onAnswer: (Boolean) -> Unit,
        positive: String,
        negative: String,
        cancelable: Boolean
    ): AlertDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onAnswer(true) }
        .setNegativeButton(negative) { _, _ -> onAnswer(false) }
        .setCancelable(cancelable)
        .show()
}
