package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.ui.calendar.CalendarFragment

/**
 * Long press on a note of the calendar's list: offers the note options, and the calendar reloads
 * after an action.
 */
class TimeLineClickListener(val fragment: CalendarFragment) : (NoteModel) -> Unit {
    override fun invoke(note: NoteModel) {
        // Does nothing once the fragment has no activity, because the options dialog needs one.
        fragment.activity?.let {
            NoteActions.showNoteOptionsDialog(it, fragment.localFolder, note, fragment.gson, CalendarRefreshAction(this, note))
        }
    }
}
