/*
 * Groups a day cell's size, layout resource and binder.
 */
package com.giphy.sdk.ui

data class DayConfig(
    val width: Int,
    val height: Int,
    val dayViewRes: Int,
    val viewBinder: ViewBinder<BaseViewHolder>
)
