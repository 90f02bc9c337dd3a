/*
 * Renders the sync state from preferences at construction, wires the sync-now button, registers a
 * local receiver and opens the popup under the anchor. Progress broadcasts update the bars and
 * text directly, while start and completion broadcasts re-read the preferences. The receiver stays
 * registered until the popup is dismissed.
 */
package com.giphy.sdk.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import java.text.DateFormat
import java.util.Date

/**
 * Drops down from [anchor] and shows the cloud sync state from the preferences the sync service
 * writes, follows the service's progress while shown, and offers to sync now.
 */
class SyncPopup(private val anchor: View, private val prefs: SharedPreferences) {

    private val context: Context = anchor.context
    private val content: View = LayoutInflater.from(context).inflate(R.layout.popup_cloud_sync, null)
    private val statusText = content.findViewById<TextView>(R.id.text_cloud_status)
    private val progress = content.findViewById<ProgressBar>(R.id.progress_cloud_status)
    private val progressTop = content.findViewById<ProgressBar>(R.id.progress_cloud_status_top)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "GOOGLE_DRIVE_SYNC_PROGRESS_UPDATE" -> {
                    // Extras arrive as strings. A missing or non-numeric value keeps the current
                    // max or progress rather than resetting the bar; "7" with maxProgress "20"
                    // shows 7 of 20.
                    progress.max = intent.getStringExtra("maxProgress")?.toIntOrNull() ?: progress.max
                    progress.progress = intent.getStringExtra("progress")?.toIntOrNull() ?: progress.progress
                    progress.visibility = View.VISIBLE
                    progressTop.visibility = View.VISIBLE
                    intent.getStringExtra("msg")?.let { statusText.text = it }
                }
                "GOOGLE_DRIVE_SYNC_STARTED", "GOOGLE_DRIVE_SYNC_COMPLETED" -> showStatus()
            }
        }
    }

    init {
        showStatus()
        content.findViewById<View>(R.id.syncNow_cloud_status).setOnClickListener {
            GoogleDriveFolderSyncService.enqueueSync(context)
        }
        // LocalBroadcastManager only delivers broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter().apply {
            addAction("GOOGLE_DRIVE_SYNC_STARTED")
            addAction("GOOGLE_DRIVE_SYNC_PROGRESS_UPDATE")
            addAction("GOOGLE_DRIVE_SYNC_COMPLETED")
        })
        // The dismiss listener is the only place the receiver is unregistered, so the popup must
        // be dismissed to release it.
        PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setOnDismissListener {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            }
            showAsDropDown(anchor)
        }
    }

    private fun showStatus() {
        val syncing = prefs.getBoolean("isSyncing", false)
        // While syncing, only the top bar shows; the detailed bar appears after the first progress
        // broadcast.
        progressTop.visibility = if (syncing) View.VISIBLE else View.GONE
        progress.visibility = View.GONE
        statusText.text = if (syncing) {
            context.getString(R.string.syncing)
        } else {
            val lastSync = prefs.getLong("lastSync", 0L)
            // 0, which is also the default when the key is absent, means never synced. Any other
            // value is taken as epoch milliseconds and shown with a medium date and a short time.
            val last = if (lastSync == 0L) context.getString(R.string.never_synced)
            else context.getString(R.string.last_synced_at,
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(lastSync)))
            // lastSyncSuccess defaults to true, so a missing key adds no failure line.
            if (prefs.getBoolean("lastSyncSuccess", true)) last
            else last + "\n" + context.getString(R.string.last_sync_failed)
        }
    }
}
