/*
 * Stores the chosen font in the app_font preference, then offers to restart the app in a dialog.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.settings.SettingsFragment

internal class FontChangeHandler(private val owner: SettingsFragment) : UnaryFunction<String, Unit> {
    override fun invoke(font: String) {
        owner.preferences().edit()
                .putString("app_font", font).apply()
        // activity is null once the fragment is detached. In that case the preference is still
        // saved, but no dialog appears.
        val act = owner.activity
        val restartAction = RestartAppAction(act)
        if (act != null) {
            SimpleDialogFactory.showDialog(act, act.getString(R.string.app_will_restart), RestartConfirmAction(act, restartAction)
                    , act.getString(R.string.restart), act.getString(R.string.cancel), true)
        }
    }
}
