/*
 * When the dialog is cancelled, finishes the host activity and every activity below it in the same
 * task affinity.
 */
package com.giphy.sdk.ui

import android.content.DialogInterface

class ExitOnCancelListener(val owner: ExitOwner) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        owner.host.holder.activity.finishAffinity()
    }
}
