package com.giphy.sdk.ui

import android.content.Intent
import com.brarazo.clouddiarysecure.ui.locks.PinLockActivity
import com.brarazo.clouddiarysecure.ui.login.LoginActivity
import kotlin.jvm.internal.Lambda

class PinCheckCallback(val activity: PinCheckHost) : Lambda<Unit>(1),
    (String?) -> Unit {
    /**
     * A null PIN sends the user to login. Otherwise the old PIN goes to the lock screen, whose
     * result comes back under request code 404.
     */
    override fun invoke(p1: String?) = activity.activity.run {
        if (p1 == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            startActivityForResult(
                Intent(
                    this,
                    PinLockActivity::class.java
                ).putExtra("oldPin", p1), 404
            )
        }
    }
}
