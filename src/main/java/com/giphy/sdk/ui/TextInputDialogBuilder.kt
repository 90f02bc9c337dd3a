package com.giphy.sdk.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

/**
 * Dialog builder with one text field; the positive button hands the typed text to its listener.
 */
class TextInputDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {

    /**
     * Created in code with no hint or input type; set those here if needed.
     */
    val editText: EditText = TextInputEditText(activity)

    init {
        setView(editText)
    }

    fun setOkButton(text: String, onOk: (DialogInterface, String) -> Unit) {
        // The text is read when the button is pressed, not when the button is set.
        setPositiveButton(text) { dialog, _ -> onOk(dialog, editText.text.toString()) }
    }
}
