/*
 * Hosts the settings screen and remembers whether it was recreated for a theme change, keeping
 * that flag across recreation through saved state. On back it returns an OK result asking the
 * caller to recreate.
 */
package com.brarazo.clouddiarysecure.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.ResourceIds
import com.google.android.material.button.MaterialButton
import com.brarazo.clouddiarysecure.R

class SettingsActivity : BaseActivity() {

    override val layoutResId = R.layout.activity_settings

    private var themeChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // There is no saved state on first launch, so the flag starts false.
        themeChanged = savedInstanceState?.getBoolean("themeChanged") ?: false

        findViewById<MaterialButton>(ResourceIds.settings_back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }

	override fun recreate()
	{
		super.recreate()
		// super.recreate() only schedules the relaunch, so this flag is still set before the state
		// is saved.
		themeChanged = true
	}

	override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("themeChanged", themeChanged)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        if( themeChanged) {
            // The result must be set before the back dispatch finishes the activity.
            setResult(Activity.RESULT_OK, Intent().putExtra("type",  "request_recreate"))
        }
        onBackPressedDispatcher.onBackPressed()
    }

}
