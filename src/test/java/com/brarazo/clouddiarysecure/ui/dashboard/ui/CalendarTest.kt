/*
 * Drives the calendar tab against note files written into the app's notes folder. Days that have
 * notes must show a marker, and a day without notes shows the empty view. A day with notes lists
 * them in a TimeLineAdapter and becomes the fragment's selectedDate. Notes are timestamped at
 * local noon in the current month. The month's adapter position is derived so day cells can be
 * found by id inside that month's view holder. waitFor polls until the asynchronous loads and
 * layouts have landed.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.dashboard.ui.calendar.CalendarFragment
import com.brarazo.clouddiarysecure.waitFor
import com.giphy.sdk.ui.TimeLineAdapter
import com.giphy.sdk.ui.WallpaperOfTheDayServer
import com.kizitonwose.calendarview.CalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    /**
     * Runs after each test, so the server started inside the test body does not stay up for the
     * next test.
     */
    @After
    fun stopServer() = WallpaperOfTheDayServer.stop()

    /**
     * Taken from the clock when the test instance is created. The test expects the calendar to
     * open on this month.
     */
    private val month = YearMonth.now()

    /**
     * Noon local time keeps each note's timestamp well inside its day in the system zone, away
     * from either midnight.
     */
    private fun noon(day: Int) =
        month.atDay(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Whole months from January 1900 to the shown month, used as that month's adapter position.
     * For example, the month right after that start month gives position 1.
     */
    private val position = ChronoUnit.MONTHS.between(YearMonth.of(1900, 1), month).toInt()

    /** The cell of [day] in the shown month's grid (cells carry their date's hash as id). */
    private fun CalendarView.cell(day: Int): ViewGroup =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(month.atDay(day).hashCode())

    @Test
    fun gridMarksDaysWithNotesAndADayListsItsNotes() {
        // Started before any notes or activity exist; the @After hook stops it.
        WallpaperOfTheDayServer.start()
        // The folder is emptied first, so only the two notes below exist and the list of marked
        // days can be compared exactly.
        val folder = notesFolder()
        folder.writeNote("third", noon(3))
        folder.writeNote("seventeenth", noon(17))

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_bottomAppBar_calendar).performClick()
        val view = activity.shownFragment<CalendarFragment>().requireView()
        val calendarView = view.findViewById<CalendarView>(R.id.calendar_calendarView)
        val list = view.findViewById<RecyclerView>(R.id.calender_notes_recyclerview)
        val empty = view.findViewById<View>(R.id.calendar_empty_data_view)
        // The month's view holder exists only after layout, and cell() dereferences it with !!, so
        // the test waits for it first.
        waitFor { calendarView.findViewHolderForAdapterPosition(position) != null }

        // the 4th has no notes
        calendarView.cell(4).getChildAt(0).performClick()
        waitFor { empty.visibility == View.VISIBLE }
        // An empty day must toggle both views: the empty view shows and the note list is hidden.
        assertEquals(View.GONE, list.visibility)

        // Every day of the month is checked, so a marker on any day besides the third and the
        // seventeenth fails the test.
        val marked = (1..month.lengthOfMonth()).filter {
            calendarView.cell(it).findViewById<View>(R.id.calender_textView_parent).visibility == View.VISIBLE
        }
        assertEquals(listOf(3, 17), marked)

        // Clicking the cell's first child selects the day. The list then shows and the empty view
        // hides.
        calendarView.cell(17).getChildAt(0).performClick()
        waitFor { list.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.visibility)
        val adapter = list.adapter as TimeLineAdapter
        // mapNotNull drops rows without a noteModel, such as the header, leaving only note titles.
        assertEquals(listOf("seventeenth"), adapter.items.mapNotNull { it.noteModel?.title })
        // The fragment must record the tapped day, which the dashboard's add button passes on, as
        // DashboardShellTest checks.
        assertEquals(month.atDay(17), activity.shownFragment<CalendarFragment>().selectedDate)
        // the first row is the greeting header, with no missing parts
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val greeting = list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.timeline_item_header_greet).text.toString()
        // The greeting text is the failure message. The test fails if the literal word null
        // appears, which would come from string-interpolating a missing value.
        assertFalse(greeting, "null" in greeting)
    }
}
