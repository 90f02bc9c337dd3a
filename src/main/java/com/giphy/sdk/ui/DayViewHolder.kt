/*
 * Wraps one day slot: bind creates the binder's holder on first use, gives the container an id
 * from the date's hash (0 for a null day), then shows and binds it, or hides it when the day is
 * null.
 */
package com.giphy.sdk.ui

import android.view.View
import android.widget.FrameLayout

class DayViewHolder(val config: DayConfig) {
    var day: CalendarDay? = null
    lateinit var viewContainer: BaseViewHolder
    lateinit var containerView: FrameLayout
    lateinit var dateView: View

    fun bind(day: CalendarDay?) {
        this.day = day
        // dateView and containerView must be assigned before the first bind; the created holder is
        // reused afterwards.
        if (!::viewContainer.isInitialized) {
            viewContainer = config.viewBinder.createViewHolder(dateView)
        }
        val id = this.day?.date?.hashCode() ?: 0
        if (containerView.id != id) {
            containerView.id = id
        }
        day?.let {
            if (containerView.visibility != View.VISIBLE) {
                containerView.visibility = View.VISIBLE
            }
            config.viewBinder.bind(viewContainer, it)
        } ?: run {
            if (containerView.visibility != View.GONE) {
                containerView.visibility = View.GONE
            }
        }
    }
}
