// Stands in for the model types of the kizitonwose CalendarView library, which is not served: a day
// of the month grid and the month it belongs to, the shown month, the day-cell holder and binder,
// and the month config that the app's MonthLayoutApplier reads.
package com.giphy.sdk.ui

import android.view.View
import com.kizitonwose.calendarview.CalendarView
import java.time.LocalDate
import java.time.YearMonth

/** One cell of a month grid: the date and whether it belongs to the shown month. */
data class CalendarDay(val date: LocalDate, val dayType: DayType) {
    val dayNumber: Int
        get() = date.dayOfMonth
}

/** Which month a cell's date belongs to, seen from the month the grid shows. */
enum class DayType { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** A shown month with its weeks, seven days each, starting at the first day of the week. */
data class CalendarDayModel(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

/** Holds the view of one day cell. */
open class BaseViewHolder(val itemView: View)

/** Makes the holder of a day cell's view, then fills it for each day shown in it. */
interface ViewBinder<T : BaseViewHolder> {
    fun createViewHolder(view: View): T

    fun bind(holder: T, day: CalendarDay)
}

/** Month paddings and margins, read from the calendar view. */
class MonthConfig(val calendarView: CalendarView)
