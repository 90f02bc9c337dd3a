package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel

import java.util.Comparator

// Orders notes by date, newest first
class NoteDateComparator2<T> : Comparator<T> {
    /**
     * Swapping the arguments gives descending order, and a null note or date sorts last.
     */
    override fun compare(a: T, b: T) = compareValues((b as NoteModel?)?.date, (a as NoteModel?)?.date)
}
