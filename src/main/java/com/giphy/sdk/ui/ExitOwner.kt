package com.giphy.sdk.ui

import android.app.Activity

/** Reaches the activity that [ExitOnCancelListener] closes: owner.host.holder.activity. */
interface ExitOwner {
    val host: Host

    /**
     * The nested interfaces let each level be implemented by a different class.
     */
    interface Host {
        val holder: Holder
    }

    interface Holder {
        val activity: Activity
    }
}
