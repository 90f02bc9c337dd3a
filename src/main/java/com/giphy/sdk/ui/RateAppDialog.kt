/*
 * Builds the rating prompt from the dialog_rate layout inside a BaseDialogBuilder dialog and wires
 * its two buttons, both of which close that same dialog instance.
 */
package com.giphy.sdk.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import com.brarazo.clouddiarysecure.R

/**
 * Asks for a rating: submit opens the app's store page, "maybe later" just closes.
 */
class RateAppDialog(private val activity: Activity) {

    fun show() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate, null)
        // show() has to run before the listeners are attached, because both click handlers dismiss
        // the dialog it returns.
        val dialog = BaseDialogBuilder(activity).setTitle(R.string.rate_app).setView(view).show()
        view.findViewById<Button>(ResourceIds.rateDialog_maybeLater).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<Button>(ResourceIds.rateDialog_submitButton).setOnClickListener {
            // The market: URI is built from the running package name, so the page opened matches
            // whichever package is installed.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            dialog.dismiss()
        }
    }
}
