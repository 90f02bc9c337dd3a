/*
 * Turns a notes file into a flat timeline list. Each new calendar day starts with a date-only
 * header entry, followed by that day's notes. Notes come from NoteLoader.loadNotes, and null
 * entries are skipped. A null or empty load returns null rather than an empty list.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.TimeLineModel
import com.google.gson.Gson
import java.io.File
import java.util.ArrayList
import java.util.Date

class TimeLineBuilder(
        private val gson: Gson
) : (File) -> ArrayList<TimeLineModel>? {
    override fun invoke(file: File): ArrayList<TimeLineModel>? {
        val notes = NoteLoader.loadNotes(file, gson, true)
        if (notes != null && notes.isNotEmpty()) {
            return ArrayList<TimeLineModel>().apply {
                var date: Date? = null
                notes.forEach {
                    if (it == null) return@forEach
                    if (date == null) {
                        date = Date(it.date)
                        add(TimeLineModel(date = date!!))
                        add(TimeLineModel(noteModel = it, date = date!!))
                    } else {
                        val localDate = Date(it.date)
                        // Day of month, month and year are compared through Date's local-time
                        // getters, and only against the previous note's day, so notes dated Mon,
                        // Tue, Mon produce three headers, not two.
                        if (localDate.date == date?.date && localDate.month == date?.month && localDate.year == date?.year) {
                            add(TimeLineModel(noteModel = it, date = localDate))
                        } else {
                            date = localDate
                            add(TimeLineModel(date = date!!))
                            add(TimeLineModel(noteModel = it, date = date!!))
                        }
                    }
                }
            }
        }

        return null
    }
}
