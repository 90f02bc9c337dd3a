package com.giphy.sdk.ui

import com.google.gson.Gson
import java.io.Writer

/**
 * Writes one note as JSON to the given writer.
 */
class NoteJsonWriter(private val writer: Writer, private val note: Any, private val gson: Gson) : () -> Unit {
    override fun invoke() {
        // The writer is neither flushed nor closed here.
        gson.toJson(note, writer)
    }
}
