/*
 * Tests note search. Typing into SearchActivity fills the NoteSearchAdapter with matching notes.
 * Clearing the query empties it and shows an EmptyStateFragment placeholder, and a tap on a stale
 * row starts nothing. The matching rule is checked directly on NoteSearchFilter: title or
 * markup-free text, ignoring case.
 */
package com.brarazo.clouddiarysecure.ui.search

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.waitFor
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.NoteSearchAdapter
import com.giphy.sdk.ui.NoteSearchFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SearchNotesTest {

    /**
     * Every note has date 1000, so dates cannot tell results apart. The body defaults to the title
     * inside a paragraph.
     */
    private fun note(title: String, html: String = "<p>$title</p>") = NoteModel(
        title = title, date = 1000L, note = html, fileName = UUID.randomUUID().toString() + ".note",
        locationString = null, moodEmoji = null, mood = null, isFav = false, isSoftDeleted = false, isArchived = false
    )

    @Test
    fun typingListsMatchingNotesAndClearingShowsPlaceholder() {
        // The notes folder comes from Koin and is emptied, so only the two notes written next are
        // searchable.
        val folder = GlobalContext.get().get<File>(named("appDataFolder")).apply { deleteRecursively(); mkdirs() }
        listOf(note("Beach day"), note("Work")).forEach { File(folder, it.fileName).writeText(Gson().toJson(it)) }

        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val field = activity.findViewById<TextInputEditText>(R.id.search_editText)
        val adapter = activity.findViewById<RecyclerView>(R.id.search_recyclerView).adapter as NoteSearchAdapter

        // A lowercase query against a capitalised title checks case-insensitive matching.
        field.setText("beach")
        waitFor { adapter.items.isNotEmpty() }
        assertEquals(listOf("Beach day"), adapter.items.map { it.title })

        // a row tapped after the list was emptied, before it is laid out again, opens nothing
        val list = activity.findViewById<RecyclerView>(R.id.search_recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Clearing the query empties the adapter while the old row view is still attached.
        field.setText("")
        // The click lands on a row whose position no longer exists, and nothing may be started.
        row.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Waiting for the placeholder's view, not just its tag, ensures it was created before its
        // text is read.
        waitFor { activity.supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)?.view != null }
        assertEquals(0, adapter.itemCount)
        val placeholder = activity.supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)!!
        // The placeholder's title view has the id login_carousel_title and must show the search
        // prompt.
        assertEquals(activity.getString(R.string.search_whatever_you_want),
            placeholder.requireView().findViewById<TextView>(R.id.login_carousel_title).text.toString())
    }

    @Test
    fun searchMatchesTitleOrPlainTextIgnoringCase() {
        val notes = listOf(note("Monday", "<p><b>Sun</b>set at the lake</p>"), note("Sunday plans"), note("Work"))
        // The filter is built with the notes, a File named unused, a Gson and the query, then
        // invoked on the notes. Only titles are compared.
        val search = { query: String -> NoteSearchFilter(notes, File("unused"), Gson(), query)(notes).map { it.title } }

        // SUNSET appears only across the bold tag, since the body reads Sunset at the lake once
        // markup is removed. So only Monday matches.
        assertEquals(listOf("Monday"), search("SUNSET"))
        // sun hits Monday's body and Sunday plans' title; Work matches neither.
        assertEquals(listOf("Monday", "Sunday plans"), search("sun"))
        // Tag text itself is not searchable.
        assertEquals(emptyList<String>(), search("<b>"))
    }
}
