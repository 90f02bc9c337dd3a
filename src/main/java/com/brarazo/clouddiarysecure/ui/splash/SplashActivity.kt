package com.brarazo.clouddiarysecure.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.PinCheckHost

/**
 * Launcher screen: routes to the login, the PIN lock or the dashboard.
 */
class SplashActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PinCheckHost(this).run()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 404 is the PIN check started by PinCheckCallback; a correct PIN opens the dashboard.
        if (requestCode == 404) {
            if (resultCode == Activity.RESULT_OK) {
                startActivity(Intent(this, DashboardActivity::class.java))
            }
            finish()
        }
    }
}
