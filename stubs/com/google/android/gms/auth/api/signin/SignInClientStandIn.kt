// Stands in for the sign-out side of Google Play services' sign-in client (Play services are absent
// here): signing out forgets the stored signed-in account on this device, as Play services do, and
// succeeds. Sign-in itself stays the real client's.
package com.google.android.gms.auth.api.signin

import android.content.Context
import com.google.android.gms.auth.api.signin.internal.zzp
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SignInClientStandIn(context: Context, options: GoogleSignInOptions) : GoogleSignInClient(context, options) {

    override fun signOut(): Task<Void> {
        zzp.zzd(applicationContext).clear()
        // Completes at once, with no Play services call.
        return Tasks.forResult(null)
    }
}
