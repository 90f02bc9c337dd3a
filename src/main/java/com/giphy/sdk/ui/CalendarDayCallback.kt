package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel

/**
 * A tap on a day of the shown month: the selection moves there, the old and the new day are drawn
 * again and the day's notes are handed on. A tap on the selected day changes nothing.
 */
class CalendarDayCallback(val binder: CalendarDayBinder) : (CalendarDay, List<NoteModel>?) -> Unit {
    override fun invoke(day: CalendarDay, events: List<NoteModel>?) {
        if (day.date != binder.selectedDate) {
            // The old date is kept before it is overwritten so both its cell and the new one are
            // redrawn.
            val oldDate = binder.selectedDate
            binder.selectedDate = day.date
            // With no onDateSelected nothing is redrawn, but the notes are still handed on.
            binder.onDateSelected?.invoke(oldDate)
            binder.onDateSelected?.invoke(day.date)
            binder.onNewDateSelected(day.date, events)
        }
    }
}
