/*
 * Receives the result of a Play Core update-info request and reports to owner's listener, if one
 * is set, whether an update of owner.updateType can start.
 */
package com.giphy.sdk.ui

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

class AppUpdateInfoListener(private val owner: UpdateManager) : OnSuccessListener<AppUpdateInfo> {
    /**
     * A null appUpdateInfo throws NullPointerException at the !! assertion, and a null listener
     * makes both branches do nothing.
     */
    override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        when {
            // The listener learns whether the update is both available and allowed for
            // owner.updateType.
            appUpdateInfo!!.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(owner.updateType)) -> owner.listener?.onUpdateInfo(appUpdateInfo, true)
            else -> owner.listener?.onUpdateInfo(appUpdateInfo,  false)
        }
    }
}
