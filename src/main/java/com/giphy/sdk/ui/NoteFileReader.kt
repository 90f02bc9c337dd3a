package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.google.gson.Gson
import java.io.File

/**
 * Reads the notes stored in a folder, newest first; for the main list, notes in the bin or the
 * archive are left out. No notes gives an empty list.
 */
class NoteFileReader(val gson: Gson, val isMainList: Boolean) : (File) -> List<NoteModel> {
    /**
     * Null entries are dropped, and a null result becomes an empty list.
     */
    override fun invoke(dir: File): List<NoteModel> =
        NoteLoader.loadNotes(dir, gson, isMainList)?.filterNotNull().orEmpty()
}
