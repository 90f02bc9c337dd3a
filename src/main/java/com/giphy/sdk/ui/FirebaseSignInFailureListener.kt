package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.ui.login.FirebaseSignInListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed Firebase sign-in shows the login screen's error.
 */
class FirebaseSignInFailureListener(private val listener: FirebaseSignInListener<*>) : OnFailureListener {

    /**
     * The exception goes to showError as it is, and nothing is retried.
     */
    override fun onFailure(e: Exception) {
        listener.activity.showError(e)
    }
}
