/*
 * Listens to the drawer's day/night switch and acts only when its animation ends: it stores the
 * switch's final state, then sets the app's default night mode to match. Start and value-change
 * events are ignored.
 */
package com.giphy.sdk.ui

import androidx.appcompat.app.AppCompatDelegate
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.widgets.DayNightSwitch
import com.brarazo.clouddiarysecure.ui.widgets.DayNightSwitchAnimListener

/** Once the drawer switch has finished moving, saves the chosen mode and applies it. */
class NightModeSwitchListener(
    private val activity: DashboardActivity,
    private val switch: DayNightSwitch
) : DayNightSwitchAnimListener {

    override fun onAnimStart() {
    }

    override fun onAnimValueChanged(value: Float) {
    }

    override fun onAnimEnd() {
        // The choice is stored before setDefaultNightMode runs, because that call can recreate
        // running activities.
        DashboardActivity.setNightMode(activity, activity.getAppPreferences(), switch.isNight)
        // The fixed YES and NO modes override any follow-the-system setting.
        AppCompatDelegate.setDefaultNightMode(
            if (switch.isNight) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
