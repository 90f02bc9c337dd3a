package com.giphy.sdk.ui

import android.app.Activity

/**
 * The answer to "the app will restart": yes runs [restart], no leaves the app as it is.
 */
class RestartConfirmAction(private val activity: Activity, private val restart: () -> Unit) : (Boolean) -> Unit {

    override fun invoke(yes: Boolean) {
        if (yes) {
            // Runs on the thread that delivers the answer, which for dialog buttons is the main
            // thread.
            restart()
        }
    }
}
