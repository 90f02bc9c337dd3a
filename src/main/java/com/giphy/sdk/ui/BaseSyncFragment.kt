package com.giphy.sdk.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tracks one refresh at a time; a request arriving mid-refresh is queued in refreshPending and
 * replayed by finishSync.
 */
abstract class BaseSyncFragment : BaseFragment() {

    private var syncing = false

    private var refreshPending = false

    abstract fun updateProgress(currentProgress: Int = 0, maxProgress: Int = 0)

    override fun onResume() {
        super.onResume()
        // Registered on every resume, since onPause unregisters it. Registration is skipped when
        // no context is attached, so later unregister calls may find nothing registered.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                syncReceiver, IntentFilter().apply {
                    addAction("GOOGLE_DRIVE_SYNC_STARTED")
                    addAction("GOOGLE_DRIVE_SYNC_COMPLETED")
                    addAction("GOOGLE_DRIVE_NOTE_DELETED")
                    addAction("GOOGLE_DRIVE_SYNC_REQUEST_REFRESH")
                    addAction("GOOGLE_DRIVE_SYNC_PROGRESS_UPDATE")
                })
        }
        // Resuming always asks for a refresh, because broadcasts sent while paused were not
        // received.
        requestRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered from several lifecycle callbacks; only the first succeeds,
        // and runSafely absorbs the failure of the repeats.
        runSafely {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(syncReceiver) }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        runSafely {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(syncReceiver) }
        }
    }


    override fun onDetach() {
        super.onDetach()
        runSafely {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(syncReceiver) }

        }
        // Drops any progress child fragment on detach so it is not restored under a host that no
        // longer exists.
        childFragmentManager.findFragmentByTag(SyncProgressFragment::class.java.name)?.apply {
            this@BaseSyncFragment.childFragmentManager.beginTransaction()
                .remove(this@apply)
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        runSafely {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(syncReceiver) }

        }
    }

    override fun onStop() {
        super.onStop()
        runSafely {
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(syncReceiver) }

        }
    }

    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "GOOGLE_DRIVE_SYNC_STARTED" -> {
                    // Nothing to do when a sync starts

                }

                "GOOGLE_DRIVE_SYNC_COMPLETED" -> {
                    requestRefresh()
                }

                "GOOGLE_DRIVE_SYNC_PROGRESS_UPDATE" -> {
                    // Both extras must be present as numeric strings; a missing or non-numeric
                    // value throws here.
                    val progress = intent!!.getStringExtra("progress")!!.toInt()
                    val maxProgress = intent.getStringExtra("maxProgress")!!.toInt()
                    this@BaseSyncFragment.updateProgress(progress, maxProgress)
                }

                "GOOGLE_DRIVE_NOTE_DELETED" -> {
                    requestRefresh()
                }

                "GOOGLE_DRIVE_SYNC_REQUEST_REFRESH" -> {
                    requestRefresh()
                }
            }
        }
    }

    // Runs a refresh that was requested while the previous one was still in progress
    fun finishSync() {
        // Must be called by the subclass when its refresh ends, otherwise every later
        // requestRefresh only sets refreshPending.
        syncing = false
        if (refreshPending) {
            refreshPending = false
            // The replayed refresh counts as running, so a request arriving meanwhile is queued.
            syncing = true
            updateProgress()
        }
    }

    // Starts a refresh, or marks one as pending if a refresh is already running
    fun requestRefresh() {
        if (syncing) refreshPending = true
        else {
            // Set before updateProgress so a request raised during the update is queued, not run
            // re-entrantly.
            syncing = true
            updateProgress()
        }
    }

}
