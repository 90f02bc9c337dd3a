/*
 * Click handler that ends onboarding: it opens the dashboard, stores true under isOnBoarded in the
 * app preferences, then finishes the PIN setup screen.
 */
package com.giphy.sdk.ui

import android.content.Intent
import android.view.View
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.locks.SetupPinCodeOnBoarding

class OnBoardingFinishListener(
    val activity: SetupPinCodeOnBoarding
) : View.OnClickListener {

    override fun onClick(v: View?) = activity.run {
        startActivity(Intent(this, DashboardActivity::class.java))
        getAppPreferences().edit().putBoolean("isOnBoarded", true).apply()
        finish()
    }
}
