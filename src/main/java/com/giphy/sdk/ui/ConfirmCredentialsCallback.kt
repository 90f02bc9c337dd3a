package com.giphy.sdk.ui

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.os.Bundle
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.locks.PinLockActivity

/**
 * Answer of the account manager for the forgot-PIN check: confirmed credentials unlock the screen.
 */
class ConfirmCredentialsCallback(private val handler: PinLockActivity.ForgotPinHandler) : AccountManagerCallback<Bundle> {

    override fun run(future: AccountManagerFuture<Bundle>) {
        val activity = handler.activity
        // A cancelled or failed confirmation counts as not confirmed.
        val confirmed = runCatching { future.result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT) }.getOrDefault(false)
        // Only a confirmed check finishes with RESULT_OK. Otherwise the lock screen stays open and
        // a toast says authentication failed.
        if (confirmed) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            AppUtils.showGravityToast(activity, activity.getString(R.string.auth_failed), 0, 2)
        }
    }
}
