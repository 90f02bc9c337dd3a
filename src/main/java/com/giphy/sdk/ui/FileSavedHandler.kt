/*
 * Reports a save result: for a non-null file it shows the success or failure message chosen by
 * isSuccess, then calls onDone; a null file does nothing at all.
 */
package com.giphy.sdk.ui

import android.app.Activity
import java.io.File

class FileSavedHandler(
    private val activity: Activity,
    private val isSuccess: Boolean,
    private val successMessage: String,
    private val failureMessage: String,
    private val onDone: () -> Unit
) : UnaryFunction<File?, Unit> {

    override fun invoke(file: File?) {
        file?.let {
            activity.showToast(
                if (isSuccess)
                    successMessage
                else
                    failureMessage
            )
            onDone.invoke()
        }
    }
}
