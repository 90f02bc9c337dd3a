package com.giphy.sdk.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

/**
 * Dialog builder with one text field; the positive button hands the typed text to its listener.
 */
class rr6(activity: Activity) : BaseDialogBuilder(activity) {

    val m: EditText = TextInputEditText(activity)

    init {
        setView(m)
    }

    fun s(text: String, onOk: (DialogInterface, String) -> Unit) {
        setPositiveButton(text) { dialog, _ -> onOk(dialog, m.text.toString()) }
    }
}
