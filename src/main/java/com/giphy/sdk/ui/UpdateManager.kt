/*
 * Wraps the Play Core in-app update API for one activity. The Builder picks an activity and a
 * flexible or immediate mode, and the mode's Play Core type becomes updateType. The manager comes
 * from AppStore.updateManager and answers update checks through updateListenerSource.
 * installStateListener passes install progress to listener, and nothing is reported while listener
 * is null.
 */
package com.giphy.sdk.ui

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.tasks.Task

/**
 * In-app update check and flow for one activity; results and install progress go to [listener].
 */
class UpdateManager(val activity: Activity, val updateType: Int) {

    var listener: StateListener? = null

    val appUpdateManager: AppUpdateManager = AppStore.updateManager(activity)

    /**
     * Passes each install state on together with its total and downloaded byte counts; the class
     * itself never registers this with appUpdateManager.
     */
    val installStateListener = InstallStateUpdatedListener { state ->
        listener?.onUpdateStateChanged(state, state.totalBytesToDownload(), state.bytesDownloaded())
    }

    /** The update check; each read starts a new one. */
    val updateListenerSource: Task<AppUpdateInfo>
        get() = appUpdateManager.appUpdateInfo

    /**
     * Maps each choice to its Play Core AppUpdateType constant, which build() passes on as
     * updateType.
     */
    enum class Mode(val type: Int) {
        FLEXIBLE(AppUpdateType.FLEXIBLE),
        IMMEDIATE(AppUpdateType.IMMEDIATE)
    }

    class Builder {
        private var activity: Activity? = null
        private var mode = Mode.FLEXIBLE

        fun activity(activity: Activity) = apply { this.activity = activity }

        fun mode(mode: Mode) = apply { this.mode = mode }

        /**
         * Throws NullPointerException if activity() was not called first; mode stays FLEXIBLE
         * unless mode() was called.
         */
        fun build() = UpdateManager(activity!!, mode.type)
    }

    interface StateListener {
        fun onUpdateInfo(appUpdateInfo: AppUpdateInfo, updateAvailable: Boolean)
        fun onUpdateStateChanged(state: InstallState, totalBytesToDownload: Long, bytesDownloaded: Long)
        fun onFailure(e: Exception)
    }
}
