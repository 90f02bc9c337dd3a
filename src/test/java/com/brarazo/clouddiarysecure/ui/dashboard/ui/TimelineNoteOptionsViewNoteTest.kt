/*
 * Exercises the timeline. Notes are grouped under day rows, newest first, after a greeting header.
 * Binding rows must not log note text. A tap opens ViewNoteActivity with the note. A long press
 * opens options whose third item archives the note, which removes its row and sets its archived
 * flag on disk. The three notes sit on two consecutive days, so the expected rows can be listed
 * exactly.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui

import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.dashboard.ui.timeline.TimeLineFragment
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity
import com.brarazo.clouddiarysecure.waitFor
import com.giphy.sdk.ui.TimeLineAdapter
import com.giphy.sdk.ui.WallpaperOfTheDayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TimelineNoteOptionsViewNoteTest {

    @After
    fun stopServer() = WallpaperOfTheDayServer.stop()

    /**
     * Only fields down to seconds are set on the current Calendar, so its milliseconds are kept.
     * Month indexes are zero-based, hence Calendar.MARCH.
     */
    private fun at(day: Int, hour: Int) =
        Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, hour, 0, 0) }.timeInMillis

    @Test
    fun timelineGroupsNotesByDayAndArchivingOneTakesItOut() {
        WallpaperOfTheDayServer.start()
        val folder = notesFolder()
        folder.writeNote("morning", at(5, 9))
        val evening = folder.writeNote("evening", at(5, 20))
        // Two notes on one day and one on the day before give two day groups.
        folder.writeNote("day before", at(4, 12))

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val timeline = activity.shownFragment<TimeLineFragment>()
        val recycler = timeline.requireView().findViewById<RecyclerView>(R.id.timeline_recyclerView)
        val adapter = recycler.adapter as TimeLineAdapter
        // Six rows: the header, two day rows and three notes.
        waitFor { adapter.items.size == 6 }
        // Waiting until position 2 is bound makes the log check below cover row binding.
        waitFor { recycler.findViewHolderForAdapterPosition(2) != null }
        // binding rows keeps the diary text out of the system log
        assertTrue(ShadowLog.getLogs().none { "<p>evening</p>" in it.msg })

        // header, day row, two notes, day row, one note, newest first
        assertNotNull(adapter.items[0].headerModel)
        // drop(1) skips the header. Day rows have no noteModel and map to null.
        assertEquals(
            listOf(null, "evening", "morning", null, "day before"),
            adapter.items.drop(1).map { it.noteModel?.title }
        )

        // a tap opens the note for viewing
        recycler.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<View>(R.id.timeline_item_card).performClick()
        // The start is looked up among activities recorded on the application's shadow.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(ViewNoteActivity::class.java.name, started.component!!.className)
        // The note travels as a Serializable extra and must equal the tapped row's note.
        assertEquals(evening, started.getSerializableExtra("noteModel") as NoteModel)

        // a long press opens the options; the third one archives
        recycler.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<View>(R.id.timeline_item_card).performLongClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = options.listView
        // Index 2 in the options list is the archive entry, as the comment above says.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)

        // One row fewer: the evening note leaves, but its day row stays because morning still
        // belongs to that day.
        waitFor { adapter.items.size == 5 }
        assertEquals(listOf(null, "morning", null, "day before"), adapter.items.drop(1).map { it.noteModel?.title })
        // The archived flag must be saved in the note's file.
        assertTrue(folder.readNote(evening).isArchived)
    }
}
