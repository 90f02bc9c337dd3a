package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.google.gson.Gson
import java.io.File

/**
 * Reads the archived notes that are not in the recycle bin from this folder in the background,
 * newest first, and hands them to [callback] on the main thread.
 */
fun File.loadNotes(gson: Gson, callback: (List<NoteModel>?) -> Unit) =
    LocalFiles.read(this, { dir ->
        NoteLoader.loadNotes(dir, gson, false)?.filterNotNull()?.filter { it.isArchived && !it.isSoftDeleted }
    }, callback)
