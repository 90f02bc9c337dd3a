package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.google.gson.Gson
import java.io.File

/**
 * Reads the notes in the recycle bin (soft-deleted), newest first; null when there are no notes.
 */
class RecycleBinBuilder(private val gson: Gson) : (File) -> List<NoteModel>? {
    /**
     * Null entries are dropped before filtering; a null list from the loader stays null.
     */
    override fun invoke(dir: File): List<NoteModel>? =
        NoteLoader.loadNotes(dir, gson, false)?.filterNotNull()?.filter { it.isSoftDeleted }
}
