package com.giphy.sdk.ui

import com.google.android.play.core.tasks.OnFailureListener

/** Hands a failed update check to the update manager's listener. */
class AppUpdateFailureListener(private val owner: UpdateManager) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // With no listener set on the update manager, the failure is dropped.
        owner.listener?.onFailure(e)
    }
}
