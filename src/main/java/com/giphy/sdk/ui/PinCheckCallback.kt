/*
 * Callback for an optional PIN: with none it opens login, otherwise it opens the PIN lock screen
 * with the PIN as the oldPin extra.
 */
package com.giphy.sdk.ui

import android.content.Intent
import com.brarazo.clouddiarysecure.ui.locks.PinLockActivity
import com.brarazo.clouddiarysecure.ui.login.LoginActivity
import kotlin.jvm.internal.Lambda

class PinCheckCallback(val host: PinCheckHost) : Lambda<Unit>(1),
    (String?) -> Unit {
    override fun invoke(pin: String?) = host.activity.run {
        if (pin == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            // The lock screen's result comes back to the host activity under request code 404.
            startActivityForResult(
                Intent(
                    this,
                    PinLockActivity::class.java
                ).putExtra("oldPin", pin), 404
            )
        }
    }
}
