package com.brarazo.clouddiarysecure.ui.login

import com.giphy.sdk.ui.FirebaseSignInSuccessListener
import com.giphy.sdk.ui.FirebaseSignInFailureListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

class FirebaseSignInListener<TResult>(val activity: LoginActivity) : OnSuccessListener<GoogleSignInAccount> {

    override fun onSuccess(account: GoogleSignInAccount?) {
        // A null account gives a credential with a null token, and that is still passed to
        // FirebaseAuth.
        val credential = GoogleAuthProvider.getCredential(account?.idToken, null)
        val task = FirebaseAuth.getInstance().signInWithCredential(credential)
        // The Firebase result goes to FirebaseSignInSuccessListener on success and
        // FirebaseSignInFailureListener on failure. Both receive this listener, which gives them
        // access to the activity.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, FirebaseSignInSuccessListener<TResult>(this))
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, FirebaseSignInFailureListener(this))
    }
}
