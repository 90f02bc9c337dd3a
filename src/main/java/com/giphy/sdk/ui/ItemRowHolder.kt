/*
 * Holds one row's layout and seven day holders sharing one day config.
 */
package com.giphy.sdk.ui

import android.widget.LinearLayout

class ItemRowHolder(dayConfig: DayConfig) {
    var rowLayout: LinearLayout? = null
    val days: List<DayViewHolder> = (1..7).map { DayViewHolder(dayConfig) }
}
