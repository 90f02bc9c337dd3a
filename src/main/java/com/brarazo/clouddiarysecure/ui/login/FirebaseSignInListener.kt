package com.brarazo.clouddiarysecure.ui.login

import com.giphy.sdk.ui.e36
import com.giphy.sdk.ui.ks6
import com.giphy.sdk.ui.ls6
import com.giphy.sdk.ui.pi5
import com.giphy.sdk.ui.pj5
import com.giphy.sdk.ui.ui5
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth

class FirebaseSignInListener<TResult>(val activity: LoginActivity) : pi5 {

    override fun a(result: Any?) {
        // A null account gives a credential with a null token, and that is still passed to
        // FirebaseAuth.
        val account = result as GoogleSignInAccount?
        val credential = e36(account?.g, null)
        val task = FirebaseAuth.getInstance().a(credential) as pj5
        // The Firebase result goes to ks6 on success and ls6 on failure. Both receive this
        // listener, which gives them access to the activity.
        task.d(ui5.a, ks6<TResult>(this))
        task.c(ui5.a, ls6(this))
    }
}
