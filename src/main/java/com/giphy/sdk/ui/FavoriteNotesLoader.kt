/*
 * Reads each file in a directory that passes NoteFileFilter and parses it as JSON into a NoteModel
 * with the given Gson. It keeps only favourites and sorts them with NoteDateComparator.
 */
package com.giphy.sdk.ui

import com.google.gson.Gson
import com.brarazo.clouddiarysecure.models.NoteModel
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class FavoriteNotesLoader(private val gson: Gson) : (File) -> List<NoteModel>? {

    override fun invoke(path: File): List<NoteModel>? {
        val files = path.listFiles(NoteFileFilter)
        // Returns null when the directory can't be listed or holds no matching files. An empty
        // list instead means files exist but none is a favourite.
        if (files == null || files.isEmpty()) return null
        val result: MutableList<NoteModel> = ArrayList()
        for (file in files) {
            val reader = InputStreamReader(FileInputStream(file), Charsets.UTF_8).buffered(8192)
            reader.use {
                val text = it.readText()
                val note = gson.fromJson(text, NoteModel::class.java)
                if (note.isFav) {
                    result.add(note)
                }
            }
        }
        if (result.size > 1) {
            result.sortWith(NoteDateComparator())
        }
        return result.toList()
    }
}
