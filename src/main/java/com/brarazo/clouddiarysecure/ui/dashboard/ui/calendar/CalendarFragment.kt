/*
 * Shows a month calendar of diary notes, with a timeline list of the notes on the chosen day. Once
 * the view exists, the weekday legend is built starting at the configured first day. The arrows
 * and the month picker are wired to currentCalendarMonth, and then a refresh is requested. Each
 * updateProgress call reads all notes from the local folder into allNotes. Only when some exist
 * does it set up the calendar with a day binder that calls onDateSelected and notesForDate, select
 * today, and restore the binder's earlier selection. The fragment is also the calendar's
 * month-scroll listener through invoke.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.calendar

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.CalendarDayBinder
import com.giphy.sdk.ui.CalendarDayModel
import com.giphy.sdk.ui.CalendarDayViewContainer
import com.giphy.sdk.ui.DatePickerDialog
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.NoteFileReader
import com.giphy.sdk.ui.TimeLineAdapter
import com.giphy.sdk.ui.TimeLineClickListener
import com.giphy.sdk.ui.toDate
import com.giphy.sdk.ui.toTitleCase
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.CalendarView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.models.TimeLineHeaderModel
import com.brarazo.clouddiarysecure.models.TimeLineModel
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.widgets.WeekDaysLegendsLayout
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.util.Date

/**
 * The function type it implements lets the fragment itself be passed to setMonthScrollListener, so
 * the calendar calls invoke with each newly shown month.
 */
class CalendarFragment : BaseSyncFragment(), (CalendarDayModel) -> Unit {

    /**
     * The preference holds an index into DayOfWeek.values(), which begins at MONDAY. "0" or a
     * missing value gives MONDAY and "6" gives SUNDAY.
     */
    private val firstDayOfWeek by lazy {
        DayOfWeek.values()[preferences.getString("first_day_of_the_week", "0")?.toInt() ?: 0]
    }
    /**
     * Set on every date selection, including the automatic selection of today in updateProgress.
     */
    var selectedDate: LocalDate? = null
    private var datePickerTextView: TextView? = null
    private var allNotes: List<NoteModel>? = null
    /**
     * This is the single month position shared by the arrows, the picker, the scroll listener and
     * updateProgress, which scrolls the calendar back to it after each setup.
     */
    private var currentCalendarMonth: YearMonth = YearMonth.now()
    /**
     * Rebuilt from scratch on each selection and then copied into the adapter, so the adapter
     * never shares this list.
     */
    var timeLineItems: ArrayList<TimeLineModel> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar
    }


    /**
     * The label joins the month name passed through toTitleCase, an apostrophe and the last two
     * digits of the year. For example, a year of 2024 ends the label in '24.
     */
    override fun invoke(month: CalendarDayModel) {
        currentCalendarMonth = month.yearMonth
        datePickerTextView?.text =
            "${month.yearMonth.month.name.toTitleCase()}'${month.yearMonth.year.toString().takeLast(2)}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val legendLayout = view.findViewById<WeekDaysLegendsLayout>(R.id.weekDaysLegendLayout)
        // Read once here, so the lazy preference lookup runs on first view creation and later
        // preference changes are not seen.
        val firstDay = firstDayOfWeek
        val daysOfWeek = DayOfWeek.values().toList().let { daysOfWeek ->
            val mutableList = daysOfWeek.toMutableList()

            // This is a rotation, not a sort. With SUNDAY at index 6, the tail [SUNDAY] is
            // followed by MONDAY..SATURDAY.
            val indexOfFirstDay = mutableList.indexOf(firstDay)

            // We rearrange the days so that the first day of the week is considered as first.
            val rearrangedDaysOfWeek = mutableListOf<DayOfWeek>()

            // Index 0 means the week already starts on MONDAY, so the list is kept as it is.
            if (indexOfFirstDay != 0) {

                rearrangedDaysOfWeek.addAll(mutableList.subList(indexOfFirstDay, mutableList.size))
                rearrangedDaysOfWeek.addAll(mutableList.subList(0, indexOfFirstDay))
            } else {
                rearrangedDaysOfWeek.addAll(mutableList)
            }

            rearrangedDaysOfWeek

        }

        // Each legend cell gets zero width and weight 1, so the seven cells share the row width
        // equally.
        for (day in daysOfWeek) {
            // Inflated without a parent, so layout params are set by hand below. This local name
            // shadows the fragment view only inside the loop.
            val view =
                View.inflate(legendLayout.context, R.layout.item_day_of_the_week, null)
            view.layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            (view as TextView).text = day.name.substring(0, 3).toTitleCase()
            legendLayout.addView(view)
        }
        datePickerTextView =
            view.findViewById(R.id.calendar_open_date_picker_textView)

        // Both guards return until updateProgress has called setup, so clicks made before any
        // notes load leave the month unchanged.
        view.findViewById<AppCompatImageView>(R.id.calendar_next_month).setOnClickListener {
            view.findViewById<CalendarView>(R.id.calendar_calendarView) ?: return@setOnClickListener
            view.findViewById<CalendarView>(R.id.calendar_calendarView).layoutManager
                ?: return@setOnClickListener
            // The month advances only after the guards pass, keeping the label and the calendar
            // from drifting apart.
            currentCalendarMonth = currentCalendarMonth.plusMonths(1)
            view.findViewById<CalendarView>(R.id.calendar_calendarView).smoothScrollToMonth(currentCalendarMonth)
        }
        view.findViewById<AppCompatImageView>(R.id.calendar_prev_month).setOnClickListener {
            // Like the next arrow, a calendar not set up yet (no notes loaded) is left alone.
            view.findViewById<CalendarView>(R.id.calendar_calendarView).layoutManager
                ?: return@setOnClickListener
            // This mirrors the next arrow, one month back.
            currentCalendarMonth = currentCalendarMonth.minusMonths(1)
            view.findViewById<CalendarView>(R.id.calendar_calendarView).smoothScrollToMonth(currentCalendarMonth)
        }

        // DatePickerDialog months are zero-based, hence +1 on the way out and -1 on the way in.
        // The day is fixed to 1 and the chosen day is ignored.
        datePickerTextView?.setOnClickListener {
            val hostActivity = activity
            hostActivity?.let {
                DatePickerDialog(
                    hostActivity,
                    { _, year, month, _ ->
                        currentCalendarMonth = YearMonth.of(year, month + 1)
                        // A calendar not set up yet (no notes loaded) scrolls there once it is.
                        view.findViewById<CalendarView>(R.id.calendar_calendarView)
                            .takeIf { it.layoutManager != null }?.scrollToMonth(currentCalendarMonth)
                    },
                    currentCalendarMonth.year,
                    currentCalendarMonth.monthValue - 1,
                    1
                ).show()
            }
        }
        // The calendar itself stays without setup until notes arrive in updateProgress.
        super.requestRefresh()
    }

    /**
     * Notes that are null or empty show the empty view and hide the list. The adapter keeps its
     * previous items in that case. Otherwise a header row plus one row per non-null note are built
     * and pushed into the adapter.
     */
    private val onDateSelected: (LocalDate, List<NoteModel>?) -> Unit =
        { localDate, notes ->
            selectedDate = localDate
            timeLineItems.clear()
            if (notes.isNullOrEmpty()) {
                val emptyContainer = view?.findViewById<LinearLayout>(R.id.calendar_empty_data_view)
                emptyContainer?.visibility = View.VISIBLE
                val recyclerview = view?.findViewById<RecyclerView>(R.id.calender_notes_recyclerview)
                recyclerview?.visibility = View.GONE
            } else {
                // The first timeline row carries no note, only the selected date and the greeting
                // header, and comes before the notes for that day.
                timeLineItems.add(
                    TimeLineModel(
                        null, localDate.toDate(),
                        TimeLineHeaderModel(getString(R.string.greet_hello), account.value?.displayName ?: "")
                    )
                )
                // Null elements are skipped, so the list can hold fewer rows than notes plus one.
                notes?.forEach {
                        if (it != null) {
                            timeLineItems.add(
                                TimeLineModel(
                                    it,
                                    Date(it.date), null
                                )
                            )
                        }
                    }
                // The empty view and the list are swapped the other way from the empty case.
                val emptyContainer = view?.findViewById<LinearLayout>(R.id.calendar_empty_data_view)
                emptyContainer?.visibility = View.GONE
                val recyclerView = view?.findViewById<RecyclerView>(R.id.calender_notes_recyclerview)
                recyclerView?.visibility = View.VISIBLE
                val adapter = recyclerView?.adapter
                // The adapter exists only after updateProgress has found notes. Before that, the
                // rows are kept only in timeLineItems.
                if(adapter is TimeLineAdapter){
                    adapter.items.clear()
                    adapter.items.addAll(timeLineItems)
                    adapter.notifyDataSetChanged()
                    // Showing a day's notes slides the bottom bar and the FAB back into view, in
                    // case scrolling had hidden them. Each slide happens only when a behavior is
                    // attached.
                    val dashboardActivity=activity as DashboardActivity?
                    dashboardActivity?.let{
                        val appBar =
                            dashboardActivity.findViewById<BottomAppBar>(R.id.dashBoardBottomAppBar)
                        val params =
                            appBar.getLayoutParams() as CoordinatorLayout.LayoutParams

                        val behavior = params.getBehavior()

                        if (behavior != null) {
                            (behavior as HideBottomViewOnScrollBehavior<BottomAppBar>).slideUp(
                                dashboardActivity.findViewById<BottomAppBar>(
                                    R.id.dashBoardBottomAppBar
                                )
                            )
                        }
                        val fab = dashboardActivity.findViewById<FloatingActionButton>(R.id.bottomAppBarFab)
                        val fabParams = fab.layoutParams as CoordinatorLayout.LayoutParams
                        val fabBehavior = fabParams.behavior

                        if (fabBehavior != null) {
                            (fabBehavior as HideBottomViewOnScrollBehavior<FloatingActionButton>).slideUp(
                                dashboardActivity.findViewById<FloatingActionButton>(
                                    R.id.bottomAppBarFab
                                )
                            )
                        }
                    }

                }

            }
        }

    /**
     * Returns null when no notes are loaded yet, and an empty list when none match. onDateSelected
     * treats both as "no notes".
     */
    private val notesForDate: (LocalDate) -> List<NoteModel>? = {
        allNotes?.filter { note -> note != null && note.compareToLocalTime(it) }
    }

    /**
     * The progress and total arguments are unused. Every call reads the whole local folder again
     * and rebuilds the calendar.
     */
    override fun updateProgress(progress: Int, total: Int) {
        LocalFiles.read(
            localFolder,
            NoteFileReader(gson, true),
            object : (List<NoteModel>?) -> Unit {
                override fun invoke(data: List<NoteModel>?) {
                    // Replaced even with an empty or null result, but then the calendar and
                    // adapter are left as they were.
                    allNotes = data
                    // Skipped when the view is gone, for example if reading finishes after
                    // onDestroyView.
                    view?.findViewById<RecyclerView>(R.id.calender_notes_recyclerview)?.let {
                        if (allNotes?.isNotEmpty() == true) {
                            val notesRecyclerView =
                                view!!.findViewById<RecyclerView>(R.id.calender_notes_recyclerview)
                            // A fresh adapter on each load, so onDateSelected below fills the new
                            // one.
                            notesRecyclerView.adapter =
                                TimeLineAdapter(longClickListener = TimeLineClickListener(this@CalendarFragment))
                            val calendarView =
                                view!!.findViewById<CalendarView>(R.id.calendar_calendarView)
                            // Captured before the binder is replaced, so the day the user had
                            // chosen can be restored after setup.
                            val previousBinder = calendarView.dayBinder as CalendarDayBinder?
                            calendarView.dayBinder = CalendarDayBinder(
                                CalendarDayViewContainer(calendarView),
                                onDateSelected,
                                notesForDate
                            )
                            // Today is selected before setup, so the list shows today even if
                            // nothing was chosen before.
                            val now = LocalDate.now()
                            onDateSelected(
                                now,
                                notesForDate(now)
                            ) // Select today's date.


                            // The scrollable range runs from January 1900 to December 2100.
                            val firstMonth = YearMonth.of(1900, Month.JANUARY)
                            val lastMonth = YearMonth.of(2100, Month.DECEMBER)
                            calendarView.setup(firstMonth, lastMonth, firstDayOfWeek)
                            // This scrolls back to the month the user was viewing, not to today's
                            // month.
                            calendarView.scrollToMonth(currentCalendarMonth)
                            calendarView.setMonthScrollListener(this@CalendarFragment)
                            val dayBinder =
                                view?.findViewById<CalendarView>(R.id.calendar_calendarView)?.dayBinder as CalendarDayBinder?
                            val selected = previousBinder?.selectedDate
                            // When an earlier choice exists, this second selection replaces
                            // today's timeline with that date's notes.
                            if (selected != null) {
                                dayBinder?.selectedDate = selected
                                onDateSelected(selected, notesForDate(selected))
                            }
                        }
                    }
                    // This is called on every read, whether or not notes were found or the view
                    // still exists.
                    finishSync()
                }
            })
    }

    /**
     * Only delegates, and the fields holding views are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
