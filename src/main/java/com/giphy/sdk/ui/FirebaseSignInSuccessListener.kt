package com.giphy.sdk.ui

import android.content.Intent
import com.brarazo.clouddiarysecure.ui.locks.PinLockActivity
import com.brarazo.clouddiarysecure.ui.locks.SetupPinCodeOnBoarding
import com.brarazo.clouddiarysecure.ui.login.FirebaseSignInListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult

/**
 * After the Firebase sign-in, looks the PIN up on Drive: with none the PIN setup opens; with one the
 * lock screen checks it, and its result comes back to the login screen under request code 440. A
 * failed lookup shows the login screen's error.
 */
class FirebaseSignInSuccessListener<TResult>(private val listener: FirebaseSignInListener<TResult>) : OnSuccessListener<AuthResult> {

    override fun onSuccess(result: AuthResult?) {
        val activity = listener.activity
        // runCatching turns a lookup that throws into a failed Result instead of an escaped
        // exception.
        LocalFiles.run({ runCatching { PinFileLookup(activity.drive) } }) { lookup ->
            activity.hideLoadingDialog()
            val pin = lookup?.getOrNull()
            // A null lookup also counts as a failure, and showError then receives null.
            if (lookup?.isFailure != false) {
                activity.showError(lookup?.exceptionOrNull())
            } else if (pin == null) {
                // With no PIN stored, login ends here and the setup screen takes over.
                activity.startActivity(Intent(activity, SetupPinCodeOnBoarding::class.java))
                activity.finish()
            } else {
                activity.startActivityForResult(
                    Intent(activity, PinLockActivity::class.java).putExtra("oldPin", pin), 440
                )
            }
        }
    }
}
