/*
 * Linear layout subclass that adds no behavior and only supports inflation from XML.
 */
package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class WeekDaysLegendsLayout: LinearLayout {
    constructor(ctx: Context, attributeSet: AttributeSet): super(ctx, attributeSet)
}
