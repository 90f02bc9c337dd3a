/*
 * Orders notes newest first by comparing dates in reverse; a null note sorts after any non-null
 * one.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import java.util.Comparator

class NoteDateComparator<T> : Comparator<T> {

    override fun compare(first: T?, second: T?): Int =
        compareValues(
            (second as NoteModel?)?.date,
            (first as NoteModel?)?.date
        )
}
