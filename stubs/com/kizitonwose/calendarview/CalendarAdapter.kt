// Stands in for the month adapter of the kizitonwose CalendarView library, which is not served:
// one item per month, each a body of week rows made by the app's WeekRowViewHolder.
package com.kizitonwose.calendarview

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.BaseViewHolder
import com.giphy.sdk.ui.CalendarDay
import com.giphy.sdk.ui.CalendarDayModel
import com.giphy.sdk.ui.DayType
import com.giphy.sdk.ui.MonthConfig
import com.giphy.sdk.ui.MonthLayoutApplier
import com.giphy.sdk.ui.ViewHolderFactory
import com.giphy.sdk.ui.WeekRowViewHolder
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit

class CalendarAdapter(
    private val calendarView: CalendarView,
    private val startMonth: YearMonth,
    private val endMonth: YearMonth,
    private val firstDayOfWeek: DayOfWeek
) : RecyclerView.Adapter<WeekRowViewHolder>() {

    /** Months have no header or footer views. */
    val titleViewId = View.NO_ID
    val subtitleViewId = View.NO_ID
    val bodyViewId = View.generateViewId()

    private val noHeader = object : ViewHolderFactory<BaseViewHolder> {
        override fun createViewHolder(view: View) = BaseViewHolder(view)

        override fun bindViewHolder(holder: BaseViewHolder, data: CalendarDayModel) {}
    }

    override fun getItemCount() = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1

    /** Position of [month], or null when it lies outside the set-up range. */
    fun positionOf(month: YearMonth): Int? =
        ChronoUnit.MONTHS.between(startMonth, month).toInt().takeIf { it in 0 until itemCount }

    /** The month at [position] with its weeks; days of the months around it fill the first and last week. */
    fun monthAt(position: Int): CalendarDayModel {
        val month = startMonth.plusMonths(position.toLong())
        val firstDay = month.atDay(1)
        val inDays = (firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val weekCount = (inDays + month.lengthOfMonth() + 6) / 7
        val gridStart = firstDay.minusDays(inDays.toLong())
        val weeks = (0 until weekCount).map { week ->
            (0 until 7).map { day ->
                val date = gridStart.plusDays((week * 7 + day).toLong())
                val dateMonth = YearMonth.from(date)
                val type = when {
                    dateMonth < month -> DayType.PREVIOUS_MONTH
                    dateMonth > month -> DayType.NEXT_MONTH
                    else -> DayType.THIS_MONTH
                }
                CalendarDay(date, type)
            }
        }
        return CalendarDayModel(month, weeks)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekRowViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(parent.context).apply {
                id = bodyViewId
                orientation = LinearLayout.VERTICAL
            })
        }
        MonthLayoutApplier(MonthConfig(calendarView)).invoke(root)
        return WeekRowViewHolder(this, root, calendarView.dayConfig, noHeader, noHeader)
    }

    /**
     * Binds the whole month; the date payload from notifyDateChanged is not used to rebind just
     * that day as the library does.
     */
    override fun onBindViewHolder(holder: WeekRowViewHolder, position: Int) {
        val weeks = monthAt(position).weekDays
        holder.weekRows.forEachIndexed { index, weekRow ->
            weekRow.rowLayout?.isVisible = index < weeks.size
            val week = weeks.getOrNull(index)
            weekRow.days.forEachIndexed { day, dayHolder -> dayHolder.bind(week?.get(day)) }
        }
    }
}
