package com.giphy.sdk.ui

import com.kizitonwose.calendarview.CalendarView
import java.time.LocalDate

/**
 * Draws a date's cell again once its selection has changed.
 */
class CalendarDayViewContainer(val calendarView: CalendarView) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        // Only this date's cell is bound again, not the whole month.
        calendarView.notifyDateChanged(date)
    }
}
