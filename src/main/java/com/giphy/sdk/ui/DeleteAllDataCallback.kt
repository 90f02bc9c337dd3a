package com.giphy.sdk.ui

import android.content.Intent
import androidx.core.content.ContextCompat
import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import com.brarazo.clouddiarysecure.ui.settings.SettingsFragment

/**
 * The last answer before deleting all data: yes has the sync service delete every local note
 * file and its Drive copy.
 */
class DeleteAllDataCallback(private val fragment: SettingsFragment) : (Boolean) -> Unit {

    override fun invoke(yes: Boolean) {
        if (yes) {
            // A fragment no longer attached has no activity, and then nothing is started.
            fragment.activity?.let {
                // A service started this way must call startForeground soon, as Android requires.
                ContextCompat.startForegroundService(it, Intent(it, GoogleDriveFolderSyncService::class.java)
                    .putExtra("isDelete", true).putExtra("deleteAll", true))
            }
        }
    }
}
