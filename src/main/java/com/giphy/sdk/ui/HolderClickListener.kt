/*
 * Forwards a click on a video row to the adapter's listener, if one is set.
 */
package com.giphy.sdk.ui

import android.view.View

class HolderClickListener(val holder: MediaPickerVideoAdapter.VideoViewHolder, val item: CalendarItem) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.listener?.onItemClick(item)
    }
}
