package com.giphy.sdk.ui

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.brarazo.clouddiarysecure.R

/**
 * Base of the settings screen: shows the app's preferences, kept in the app's one preferences
 * file.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null rootKey shows the whole tree; otherwise only the sub-screen with that key is
        // shown.
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    /** The hosting activity. */
    fun baseActivity(): BaseActivity = requireActivity() as BaseActivity

    /** The preferences the screen reads and writes. */
    fun preferences(): SharedPreferences = preferenceManager.sharedPreferences
}
