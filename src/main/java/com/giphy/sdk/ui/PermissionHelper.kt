package com.giphy.sdk.ui

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission. A permission already held answers at once; otherwise the
 * system prompt is shown and its answer, routed back by the activity, goes to the callback.
 */
object PermissionHelper {
    /**
     * Keyed by request code; an entry is removed when its answer arrives, so each callback is told
     * once.
     */
    private val pending = HashMap<Int, PermissionCallback>()
    /**
     * Counts up from 1200, so each request made here gets its own code.
     */
    private var nextRequestCode = 1200

    fun requestPermission(activity: Activity, permission: String, callback: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPositiveButtonClick()
            return
        }
        // Told only when a prompt will actually be shown.
        callback.onPermissionStarted()
        val requestCode = nextRequestCode++
        pending[requestCode] = callback
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /** Hands a prompt's answer to the callback waiting for it; false when none waits for that code. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray): Boolean {
        val callback = pending.remove(requestCode) ?: return false
        // An empty result counts as denied, as does any refused permission.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.onPositiveButtonClick()
        } else {
            callback.onNegativeButtonClick()
        }
        return true
    }
}
