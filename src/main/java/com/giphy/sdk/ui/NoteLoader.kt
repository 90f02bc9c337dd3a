/*
 * Reads every file in the directory that matches NoteFileFilter, parses its JSON into a NoteModel,
 * filters the results for the requested list and sorts them with NoteDateComparator. It returns
 * null when the directory cannot be listed or holds no matching files. It can return an empty list
 * when every note is filtered out.
 */
package com.giphy.sdk.ui

import android.util.Log
import com.brarazo.clouddiarysecure.models.NoteModel
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File

object NoteLoader {
    fun loadNotes(diaryDir: File, gson: Gson, isMainList: Boolean): List<NoteModel?>? {
        // listFiles yields null when the path is not a readable directory.
        val filesArray: Array<File> = diaryDir.listFiles(NoteFileFilter) ?: return null
        if (filesArray.isNotEmpty()) {
            val notesList = ArrayList<NoteModel?>()
            filesArray.forEach { file ->
                val fileContent = file.bufferedReader().use(BufferedReader::readText)
                val note = gson.fromJson(fileContent, NoteModel::class.java)
                if (note == null) Logger.log(Log.ERROR, null, "NoteModel is Null and json = $fileContent")
                when {
                    // Lists other than the main list keep every parsed result, including nulls
                    // from unparseable files.
                    !isMainList -> notesList.add(note)
                    // Here isMainList is true, so only non-null notes that are not excluded from
                    // the main list are kept.
                    note != null && isMainList == !note.shouldExcludeFromMainList() -> notesList.add(note)
                }
            }
            // Lists with zero or one element need no sorting.
            if (notesList.size > 1) notesList.sortWith(NoteDateComparator())
            return notesList.toList()
        }
        return null
    }
}
