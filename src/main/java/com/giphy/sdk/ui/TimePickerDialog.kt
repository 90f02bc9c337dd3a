/*
 * Builds a dialog around a TimePicker preset to the given hour, minute and 12/24-hour mode; the
 * positive button passes the picker's hour and minute to onTimeSet, the negative one only clears
 * focus, and both dismiss the dialog.
 */
package com.giphy.sdk.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.widget.TimePicker

class TimePickerDialog(activity: Activity, val onTimeSet: (TimePicker, Int, Int) -> Unit, val hour: Int, val minute: Int, val is24HourView: Boolean) : BaseDialogBuilder(activity) {
    var timePicker: TimePicker? = null

    init {
        timePicker = TimePicker(activity).apply { setIs24HourView(this@TimePickerDialog.is24HourView) }
        // setHour and setMinute exist from API 23 (M); older versions need setCurrentHour and
        // setCurrentMinute.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker?.setHour(hour)
        } else {
            timePicker?.setCurrentHour(hour)
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker?.setMinute(minute)
        } else {
            timePicker?.setCurrentMinute(minute)
        }

        setView(timePicker)

        setPositiveButton(AppContext.context.getString(com.brarazo.clouddiarysecure.R.string.ok), ButtonClickListener(0, this))
        setNegativeButton(AppContext.context.getString(com.brarazo.clouddiarysecure.R.string.cancel), ButtonClickListener(1, this))
    }

    /**
     * kind 0 handles the positive button and 1 the negative; any other kind does nothing, and
     * target must be a TimePickerDialog or the cast throws.
     */
    class ButtonClickListener(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            when (kind) {
                0 -> {
                    val dialog = target as TimePickerDialog
                    dialog.timePicker?.let {
                        // Values are read at click time, so they reflect the user's changes.
                        dialog.onTimeSet(it, it.currentHour, it.currentMinute)
                    }
                    dialogInterface.dismiss()
                }
                1 -> {
                    (target as TimePickerDialog).timePicker?.clearFocus()
                    dialogInterface.dismiss()
                }
            }
        }
    }
}
