package com.giphy.sdk.ui

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.brarazo.clouddiarysecure.R

/** A failed sign-out leaves everything in place and says so. */
class SignOutFailureListener(private val activity: Activity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The exception's details are not shown; only a generic message appears.
        activity.showToast(activity.getString(R.string.oops_something_went_wrong))
    }
}
