/*
 * Pairs an optional note with the date, title and description shown for a search result. Equality
 * checks identity first and then all four properties, with note comparison done by NoteModel's
 * reflective equals.
 */
package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SearchModel(
    val noteModel: NoteModel? = null,
    val date: Date,
    val title: String,
    val description: String
) {
    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference returns 0, so a result without a note still
        // hashes.
        var result = noteModel.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other){
            if (other !is SearchModel) return false
            if (noteModel != other.noteModel) return false
            if (date != other.date) return false
            if (title != other.title) return false
            if (description != other.description) return false
        }
        return true
    }

    override fun toString(): String {
        return "SearchModel(noteModel=$noteModel, date=$date, title=$title, description=$description)"
    }
}
