/*
 * Zero-argument action that can be used wherever a Function0<Unit> is expected, and calls
 * requestRefresh each time it is invoked.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.ui.calendar.CalendarFragment

/**
 * Refreshes the CalendarFragment reached through parent.fragment.
 */
class CalendarRefreshAction(private val parent: TimeLineClickListener,
                            model: NoteModel) : Function0<Unit> {
    override fun invoke() {
        parent.fragment.requestRefresh()
    }
}
