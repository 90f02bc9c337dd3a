package com.giphy.sdk.ui

import android.app.Activity
import android.content.Intent

/**
 * Restarts the app: opens its launch screen in a fresh task and closes the current screens.
 */
class RestartAppAction(private val activity: Activity?) : () -> Unit {

    override fun invoke() {
        activity?.run {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                // Clear task drops the old screens from the new task, so back cannot return to
                // them.
                startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            // Runs even without a launch intent, in which case the app just closes.
            finishAffinity()
        }
    }
}
