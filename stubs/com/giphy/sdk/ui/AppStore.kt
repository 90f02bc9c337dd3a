// Stands in for the app store's in-app update service (Google Play), which is not available here.
// It is Play Core's own FakeAppUpdateManager, one per application: it answers "no update" until a
// caller sets one (setUpdateAvailable), then plays the update flow the caller drives.
package com.giphy.sdk.ui

import android.content.Context
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

object AppStore {

    private var manager: FakeAppUpdateManager? = null
    private var app: Context? = null

    @Synchronized
    fun updateManager(context: Context): FakeAppUpdateManager {
        val current = manager
        if (current != null && app === context.applicationContext) return current
        app = context.applicationContext
        return FakeAppUpdateManager(context.applicationContext).also { manager = it }
    }
}
