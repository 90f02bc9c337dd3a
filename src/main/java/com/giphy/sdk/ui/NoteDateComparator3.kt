/*
 * Orders notes newest date first. Null notes and null dates sort after all dated notes.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel

class NoteDateComparator3<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((second as NoteModel?)?.date, (first as NoteModel?)?.date)
    }
}
