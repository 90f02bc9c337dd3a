/*
 * Holds one timeline entry: a required date plus an optional note and an optional header, with
 * @JvmField fields and explicit getters, kept by @Keep from code shrinking.
 */
package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TimeLineModel(@JvmField val noteModel: NoteModel? = null, @JvmField val date: Date, @JvmField val headerModel: TimeLineHeaderModel? = null) {

    fun getNoteModel(): NoteModel? {
        return noteModel
    }

    fun getDate(): Date {
        return date
    }

    fun getHeaderModel(): TimeLineHeaderModel? {
        return headerModel
    }
}
