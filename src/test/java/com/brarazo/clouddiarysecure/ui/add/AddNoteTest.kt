/*
 * Takes a new note through the editor screen. It fills in the title and body, feeds a location
 * through the activity's LocationCallback, saves, and checks the single .note file written as
 * JSON. A second save with nothing changed must show the no-changes toast and add no file.
 */
package com.brarazo.clouddiarysecure.ui.add

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.idleUntil
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddNoteTest {

    @Test
    fun newNoteIsSavedAsJsonAndAnUnchangedSaveWritesNothing() {
        val activity = Robolectric.buildActivity(AddNoteActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_title_addNote).setText("Day one")
        activity.findViewById<EditorWrapper>(R.id.addNoteEditor).html = "Hello"
        // a location found for the new note is saved with it
        activity.LocationCallback().invoke(LatLng(48.85, 2.35), false)

        activity.findViewById<View>(R.id.addnote_btn_save).performClick()
        val saved = activity.getString(R.string.changes_saved)
        // The save completes off the main thread, so the test waits for the confirmation toast
        // before reading files.
        idleUntil { ShadowToast.getTextOfLatestToast() == saved }

        val notes = activity.notesDirectory.listFiles { f -> f.name.endsWith(".note") }!!
        assertEquals(1, notes.size)
        val note = Gson().fromJson(notes[0].readText(), NoteModel::class.java)
        assertEquals("Day one", note.title)
        assertEquals("Hello", note.note)
        // No mood was picked, so the first entry of the moods array is what gets saved.
        assertEquals(activity.resources.getStringArray(R.array.moods)[0], note.mood)
        // Wrapping both sides in LatLng compares latitude and longitude together with the values
        // passed to the callback.
        assertEquals(LatLng(48.85, 2.35), LatLng(note.lat, note.lng))

        activity.findViewById<View>(R.id.addnote_btn_save).performClick()
        // Unlike the first save, one idle pass of the main looper is enough here before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.no_changes), ShadowToast.getTextOfLatestToast())
        // Still one file, so the unchanged save wrote nothing new.
        assertEquals(1, activity.notesDirectory.listFiles { f -> f.name.endsWith(".note") }!!.size)
    }
}
