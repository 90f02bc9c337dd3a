/*
 * When invoked, applies a calendar month's padding and margins from config.calendarView to a
 * ViewGroup.
 */
package com.giphy.sdk.ui

import android.view.ViewGroup
import androidx.core.view.ViewCompat

internal class MonthLayoutApplier(private val config: MonthConfig) : UnaryFunction<ViewGroup, Unit> {
    private fun applyMargins(group: ViewGroup) = group.run {
        // Relative padding puts start and end on the correct side in right-to-left layouts.
        ViewCompat.setPaddingRelative(this, config.calendarView.monthPaddingStart, config.calendarView.monthPaddingTop,
                config.calendarView.monthPaddingEnd, config.calendarView.monthPaddingBottom)
        // Assigns new wrap-content MarginLayoutParams, which replace whatever layout params the
        // group already had, including its width and height.
        layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = config.calendarView.monthMarginBottom
            topMargin = config.calendarView.monthMarginTop
            marginStart = config.calendarView.monthMarginStart
            marginEnd = config.calendarView.monthMarginEnd
        }
    }

    override fun invoke(group: ViewGroup) {
        applyMargins(group)
    }
}
