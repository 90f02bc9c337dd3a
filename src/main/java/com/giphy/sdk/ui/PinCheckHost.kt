package com.giphy.sdk.ui

import android.content.Intent
import com.brarazo.clouddiarysecure.ui.login.LoginActivity
import com.brarazo.clouddiarysecure.ui.splash.SplashActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.Drive
import org.koin.android.ext.android.get

/**
 * Start routing: without a signed-in Google account, or before the onboarding is finished, the
 * login opens; otherwise the PIN is looked up on Drive and handed to [PinCheckCallback].
 */
class PinCheckHost(val activity: SplashActivity) : Runnable {

    override fun run() {
        // A missing isOnBoarded flag reads as false, so a fresh install always goes to login.
        if (GoogleSignIn.getLastSignedInAccount(activity) == null ||
            !activity.getAppPreferences().getBoolean("isOnBoarded", false)
        ) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            // Finishing the splash keeps it off the back stack behind the login.
            activity.finish()
        } else {
            // The Drive client is taken from the Koin container.
            AppDataFiles.lookUpPin(activity.get<Drive>(), PinCheckCallback(this))
        }
    }
}
