/*
 * Forwards a click, with the bound item, to the listener of the holder's adapter. Nothing happens
 * when no listener is set.
 */
package com.giphy.sdk.ui

import android.view.View

class ItemClickListener(
    private val holder: MediaPickerVideoAdapter.VideoViewHolder,
    private val item: CalendarItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.adapter.listener?.onItemClick(item)
    }
}
