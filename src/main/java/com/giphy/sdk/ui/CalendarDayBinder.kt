/*
 * Binds calendar day cells: each day gets its notes from queryNotes, is shown only when of type
 * THIS_MONTH, and gets either a tinted selected background or plain themed text. Unselected days
 * with notes show a count badge, and the theme accent colour is cached in selectedColor after the
 * first selected bind.
 */
package com.giphy.sdk.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import java.time.LocalDate

class CalendarDayBinder(
    val onDateSelected: ((LocalDate) -> Unit)?,
    val onNewDateSelected: (LocalDate, List<NoteModel>?) -> Unit,
    val queryNotes: (LocalDate) -> List<NoteModel>?
) : ViewBinder<BaseViewHolder> {

    /**
     * Compared with each bound day's date; it starts as today, so today is highlighted until
     * another date is set.
     */
    var selectedDate: LocalDate = LocalDate.now()
    var selectedColor: Int? = null

    override fun createViewHolder(view: View): BaseViewHolder {
        // Each holder gets a CalendarDayCallback wrapping this binder, which DayClickListener
        // invokes on a tap.
        return CalendarDayViewHolder(view, CalendarDayCallback(this))
    }

    override fun bind(holder: BaseViewHolder, day: CalendarDay) {
        val container = holder as CalendarDayViewHolder
        if (day.dayType == DayType.THIS_MONTH) {
            // Only current-month days get a listener, which captures this holder and day.
            container.itemView.setOnClickListener(DayClickListener(container, day))
        }
        // Kept on the holder so the click listener passes the same list on to the callback.
        container.events = queryNotes.invoke(day.date)
        container.itemView.isVisible = day.dayType == DayType.THIS_MONTH
        val dayText = container.dayText
        // Fully opaque when the text view is enabled, otherwise nearly transparent at 0.1.
        dayText?.alpha = if (dayText?.isEnabled == true) 1.0f else 0.1f
        container.dayText?.text = day.dayNumber.toString()
        if (day.date == selectedDate) {
            val selectedBackground = container.dayText?.context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.calender_day_selected
                )
            }
            if (selectedColor == null) {
                selectedColor = container.dayText?.context?.let { AppUtils.getAccentColor(it) }
            }
            // Safe only because the line above fills the cache; it throws if the theme colour lookup
            // gave null.
            selectedBackground?.setTint(selectedColor!!)
            container.dayText?.background = selectedBackground
            container.dayText?.setTextColor(Color.WHITE)
        } else {
            container.dayText?.background = null
            container.dayText?.let {
                ContextCompat.getColor(
                    it.context,
                    R.color.whiteInNightBlackInDay
                )
            }?.let {
                container.dayText?.setTextColor(
                    it
                )
            }
        }
        // A null or empty note list hides the badge, as does the day being selected.
        container.parentLayout?.isVisible =
            day.date != selectedDate && container.events?.isNotEmpty() == true
        if (container.parentLayout?.visibility == View.VISIBLE) {
            container.events?.let {
                // Counts above nine are capped: 12 notes show "9+", 3 notes show "3".
                container.eventCountText?.text =
                    if (it.size > 9) "9+" else it.size.toString()
            }
        }
    }

}
