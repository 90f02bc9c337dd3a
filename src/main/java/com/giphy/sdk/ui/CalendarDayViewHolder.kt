/*
 * Holds the views of one calendar day cell (a day label, its parent frame and an event-count
 * label), plus that day's notes and a callback taking the day and those notes.
 */
package com.giphy.sdk.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brarazo.clouddiarysecure.models.NoteModel

class CalendarDayViewHolder(
    view: View,
    val callback: (CalendarDay, List<NoteModel>?) -> Unit
) : BaseViewHolder(view) {

    val dayText: TextView = itemView.findViewById(ResourceIds.calender_textView_day)

    val parentLayout: FrameLayout = itemView.findViewById(ResourceIds.calender_textView_parent)

    val eventCountText: TextView = itemView.findViewById(ResourceIds.calender_textView_eventCount)

    var events: List<NoteModel>? = null
}
