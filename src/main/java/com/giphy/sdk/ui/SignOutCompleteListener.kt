/*
 * After a successful sign-out step, signs out of Firebase, deletes the notes directory, clears the
 * app preferences and asks the user to restart.
 */
package com.giphy.sdk.ui

import androidx.core.content.edit
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity

class SignOutCompleteListener (private val activity: DashboardActivity) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        FirebaseAuth.getInstance().signOut()
        deleteUserData(activity.notesDirectory)
        activity.getAppPreferences().edit {
            clear()
        }
        activity.showToast(activity.getString(R.string.logged_out))
        // The positive action restarts the activity.
        val dialog = SimpleDialogFactory.showDialog(
            activity,
            activity.getString(R.string.app_will_restart),
            { activity.restart() },
            activity.getString(R.string.restart),
            activity.getString(R.string.cancel),
            true
        )
        // Cancelling also restarts, so every way out of the dialog restarts the app. If showDialog
        // returns null, no cancel handler is set.
        dialog?.setOnCancelListener {
            activity.restart()
        }
    }

}
