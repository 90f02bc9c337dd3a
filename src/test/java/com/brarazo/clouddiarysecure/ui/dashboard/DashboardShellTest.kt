/*
 * Checks the dashboard's calendar tab under Robolectric. Tapping the bottom-bar calendar label
 * must switch the nav host to the nav_slideshow destination and show the calendar title. The
 * floating action button must then start AddNoteActivity with the calendar's selected day as a
 * millisecond extra. The main looper is idled after setup and after the tab tap, so queued
 * navigation and fragment transactions run before anything is checked.
 */
package com.brarazo.clouddiarysecure.ui.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.add.AddNoteActivity
import com.brarazo.clouddiarysecure.ui.dashboard.ui.calendar.CalendarFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DashboardShellTest {

    @Test
    fun calendarTabShowsCalendarAndFabPassesTheSelectedDay() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<TextView>(R.id.tv_bottomAppBar_calendar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The check reads the nav controller's current destination rather than the visible
        // fragment. The calendar tab is expected to map to the nav_slideshow id.
        assertEquals(R.id.nav_slideshow, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals(activity.getString(R.string.title_calendar),
            activity.findViewById<TextView>(R.id.dashboard_title).text.toString())

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // first() throws if the nav host holds no CalendarFragment, so the tab switch above must
        // already have committed.
        val calendar = navHost.childFragmentManager.fragments.filterIsInstance<CalendarFragment>().first()
        // Setting selectedDate directly takes the place of tapping a day in the grid. The FAB
        // click below must read this field.
        calendar.selectedDate = LocalDate.of(2024, 3, 5)

        activity.findViewById<View>(R.id.bottomAppBarFab).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, started.component!!.className)
        // The extra holds epoch milliseconds and is read with a 0L default, so a missing extra
        // fails the year check. Only year, month and day are compared, so the time of day inside
        // the chosen date does not matter.
        val day = Calendar.getInstance().apply { timeInMillis = started.getLongExtra("specificDate", 0L) }
        assertEquals(2024, day.get(Calendar.YEAR))
        // Calendar months are zero-based, hence the Calendar.MARCH constant rather than the number
        // 3.
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH))
        assertEquals(5, day.get(Calendar.DAY_OF_MONTH))
    }
}
