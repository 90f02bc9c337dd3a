package com.giphy.sdk.ui

import android.widget.TimePicker
import com.brarazo.clouddiarysecure.ui.add.AddNoteActivity
import java.util.Calendar

/**
 * Second step of picking a note's date: stores the picked time (hour 0-23) in the date being
 * edited and shows it.
 */
internal class TimePickerCallback(val dateCallback: AddNoteActivity.DatePickerCallback) :
    (TimePicker, Int, Int) -> Unit {
    override fun invoke(view: TimePicker, hourOfDay: Int, minute: Int) {
        // HOUR_OF_DAY takes the 24-hour value as given, so 14 means 2 pm without setting AM_PM.
        dateCallback.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        dateCallback.calendar.set(Calendar.MINUTE, minute)
        // The date is shown only after both hour and minute are set.
        dateCallback.activity.updateDateTime()
    }
}
