package com.giphy.sdk.ui

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/**
 * Host of the note editor: receives the colour picked for one of the editor's colour buttons
 * (the dialog id is that button's id) and the end of a colour dialog.
 */
interface EditorListener : ColorPickerDialogListener {
    fun onEditorChanged(color: Int)

    fun onColorChanged(resId: Int, color: Int)

    /**
     * The dialog id is passed on as resId, so each dialog must use its button's id.
     */
    override fun onColorSelected(dialogId: Int, color: Int) = onColorChanged(dialogId, color)

    override fun onDialogDismissed(dialogId: Int) = onEditorChanged(dialogId)
}
