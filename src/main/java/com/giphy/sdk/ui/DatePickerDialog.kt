/*
 * Builds a dialog around a DatePicker that starts at the given year, month and day. The positive
 * button (id 0) reads the picker's current values and passes them to onDateSetListener. The
 * negative button only clears focus. Both buttons then dismiss the dialog.
 */
package com.giphy.sdk.ui

import android.app.Activity
import android.content.DialogInterface
import android.widget.DatePicker
import com.brarazo.clouddiarysecure.R

class DatePickerDialog(
    activity: Activity,
    val onDateSetListener: (view: DatePicker, year: Int, month: Int, dayOfMonth: Int) -> Unit,
    val year: Int,
    val month: Int,
    val day: Int
) : BaseDialogBuilder(activity) {
    /**
     * Set once in init; the button listener reads it through the owner when a button is pressed.
     */
    var datePicker: DatePicker?
    class DatePickerButtonListener(val buttonId: Int, val owner: DatePickerDialog) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (buttonId == 0) {
                owner.datePicker?.let { picker ->
                    picker.clearFocus()
                    // The month comes straight from DatePicker and is zero-based, so March arrives
                    // as 2.
                    owner.onDateSetListener(picker, picker.year, picker.month, picker.dayOfMonth)
                }
            } else {
                owner.datePicker?.clearFocus()
            }
            dialog!!.dismiss()
        }
    }
    init {
        val picker = DatePicker(activity)
        // The null listener means no callback runs while the user scrolls; the values are read
        // only when the positive button is pressed.
        picker.init(year, month, day, null)
        datePicker = picker
        this.setView(picker)
        this.setPositiveButton(AppContext.context.getString(R.string.ok), DatePickerButtonListener(0, this))
        this.setNegativeButton(AppContext.context.getString(R.string.cancel), DatePickerButtonListener(1, this))
    }
}
