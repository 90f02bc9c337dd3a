package com.giphy.sdk.ui

/**
 * Answer to a runtime permission request: granted, denied, or the system prompt is being shown.
 */
interface PermissionCallback {
    /**
     * Also called at once, with no prompt, when the permission is already held.
     */
    fun onPositiveButtonClick()

    fun onNegativeButtonClick()

    fun onPermissionStarted()
}
