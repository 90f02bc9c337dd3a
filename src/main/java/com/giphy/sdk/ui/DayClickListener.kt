/*
 * Forwards taps on current-month days to the holder's callback with the day and the holder's
 * cached notes.
 */
package com.giphy.sdk.ui

import android.view.View

class DayClickListener(
    private val holder: CalendarDayViewHolder,
    private val day: CalendarDay
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (day.dayType == DayType.THIS_MONTH)
            holder.callback.invoke(day, holder.events)
    }
}
