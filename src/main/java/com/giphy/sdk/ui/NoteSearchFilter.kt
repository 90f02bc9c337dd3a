package com.giphy.sdk.ui

import androidx.core.text.HtmlCompat
import com.brarazo.clouddiarysecure.models.NoteModel
import com.google.gson.Gson
import java.io.File

/**
 * The search: keeps the notes whose title or plain text contains the query, ignoring case.
 * Notes not loaded yet are read from the folder first.
 */
class NoteSearchFilter(
    private val notes: List<NoteModel>?,
    private val dir: File,
    private val gson: Gson,
    private val query: String
) : (List<NoteModel>?) -> List<NoteModel> {

    /**
     * Uses input first, then the given notes, then every note read from dir, bin and archive
     * included.
     */
    override fun invoke(input: List<NoteModel>?): List<NoteModel> =
        (input ?: notes ?: NoteFileReader(gson, false)(dir)).filter {
            // The note body is HTML, so it is matched as plain text, ignoring case.
            it.title.contains(query, true) ||
                    HtmlCompat.fromHtml(it.note, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().contains(query, true)
        }
}
