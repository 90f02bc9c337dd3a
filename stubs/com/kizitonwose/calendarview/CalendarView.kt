// Stands in for the kizitonwose CalendarView library, which is not served: a horizontal RecyclerView
// with one page per month and only the members the app calls. The month grid is built from the
// app's own calendar pieces (DayConfig, WeekRowViewHolder, ItemRowHolder, DayViewHolder,
// MonthLayoutApplier) and filled by the app's day binder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.giphy.sdk.ui.BaseViewHolder
import com.giphy.sdk.ui.CalendarDayModel
import com.giphy.sdk.ui.DayConfig
import com.giphy.sdk.ui.ViewBinder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** Layout of one day cell, from the cv_dayViewResource attribute. */
    private val dayViewRes: Int

    var monthPaddingStart = 0
    var monthPaddingTop = 0
    var monthPaddingEnd = 0
    var monthPaddingBottom = 0
    var monthMarginStart = 0
    var monthMarginTop = 0
    var monthMarginEnd = 0
    var monthMarginBottom = 0

    /** Fills the day cells; setting it makes the cells again. */
    var dayBinder: ViewBinder<BaseViewHolder>? = null
        set(value) {
            field = value
            invalidateViewHolders()
        }

    /** Width and height of a day cell: a seventh of the month's width. */
    private var daySize = 0

    private var monthScrollListener: ((CalendarDayModel) -> Unit)? = null

    private var reportedMonth: YearMonth? = null

    private val calendarAdapter: CalendarAdapter?
        get() = adapter as? CalendarAdapter

    /** Size, cell layout and binder of the day cells made now. */
    internal val dayConfig: DayConfig
        get() = DayConfig(daySize, daySize, dayViewRes, dayBinder!!)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        // Only cv_dayViewResource is read; other cv_ attributes such as cv_orientation are
        // ignored, and paging is always horizontal.
        dayViewRes = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        a.recycle()
        // a changed day redraws in place, with no fade between the old and the new month view
        itemAnimator = null
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                notifyMonthScrollListener()
            }
        })
    }

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
        }
        reportedMonth = null
        adapter = CalendarAdapter(this, startMonth, endMonth, firstDayOfWeek)
    }

    fun scrollToMonth(month: YearMonth) {
        calendarAdapter?.positionOf(month)?.let { scrollToPosition(it) }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        calendarAdapter?.positionOf(month)?.let { smoothScrollToPosition(it) }
    }

    /** [listener] gets each month that becomes the shown one. */
    fun setMonthScrollListener(listener: (CalendarDayModel) -> Unit) {
        monthScrollListener = listener
    }

    /** Draws the cell of [date] again. */
    fun notifyDateChanged(date: LocalDate) {
        val calendarAdapter = calendarAdapter ?: return
        calendarAdapter.positionOf(YearMonth.from(date))?.let { calendarAdapter.notifyItemChanged(it, date) }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val monthWidth = MeasureSpec.getSize(widthSpec) - paddingLeft - paddingRight -
            monthPaddingStart - monthPaddingEnd - monthMarginStart - monthMarginEnd
        // rounded to the nearest pixel, so that no sliver of the next month shows beside this one
        val size = (monthWidth / 7f + 0.5f).toInt().coerceAtLeast(0)
        if (size != daySize) {
            daySize = size
            invalidateViewHolders()
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    /** Drops the month views made so far, so that new ones are made with the current cell config. */
    private fun invalidateViewHolders() {
        val currentAdapter = adapter ?: return
        val state = layoutManager?.onSaveInstanceState()
        adapter = currentAdapter
        state?.let { layoutManager?.onRestoreInstanceState(it) }
    }

    private fun notifyMonthScrollListener() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val calendarAdapter = calendarAdapter ?: return
        val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: manager.findFirstVisibleItemPosition()
        if (position == NO_POSITION) return
        val month = calendarAdapter.monthAt(position)
        if (month.yearMonth != reportedMonth) {
            reportedMonth = month.yearMonth
            monthScrollListener?.invoke(month)
        }
    }
}
