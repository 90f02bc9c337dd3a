package com.brarazo.clouddiarysecure.ui.login

import com.giphy.sdk.ui.ks6
import com.giphy.sdk.ui.ls6
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

class FirebaseSignInListener<TResult>(val activity: LoginActivity) : OnSuccessListener<GoogleSignInAccount> {

    override fun onSuccess(result: GoogleSignInAccount?) {
        // A null account gives a credential with a null token, and that is still passed to
        // FirebaseAuth.
        val account = result as GoogleSignInAccount?
        val credential = GoogleAuthProvider.getCredential(account?.idToken, null)
        val task = FirebaseAuth.getInstance().signInWithCredential(credential)
        // The Firebase result goes to ks6 on success and ls6 on failure. Both receive this
        // listener, which gives them access to the activity.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ks6<TResult>(this))
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, ls6(this))
    }
}
