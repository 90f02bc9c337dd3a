package com.giphy.sdk.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the text to the callback after every change.
 */
class un(private val callback: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        callback(s.toString())
    }
}
