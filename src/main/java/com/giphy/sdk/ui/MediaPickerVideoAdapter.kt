/*
 * Lists video items in a RecyclerView: each row loads the file at the item's path with Glide,
 * reflects the checked state, formats the duration as mm:ss or hh:mm:ss and shows the checkbox
 * only in multi-select mode. Taps go through ItemClickListener with the holder and item;
 * OnItemClickListener declares the item callback that listener holds.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.mediapicker.widget.ImageViewCheckable
import com.brarazo.clouddiarysecure.mediapicker.widget.SquareImage
import java.io.File

class MediaPickerVideoAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder; after changing it, callers must notify
     * the adapter themselves.
     */
    var items = mutableListOf<CalendarItem>()

    /**
     * Read on every bind, so toggling it changes checkboxes only for rows bound afterwards.
     */
    var multiSelect: Boolean = false
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: CalendarItem)
    }

    inner class VideoViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Gives code holding only the view holder a path back to this adapter.
         */
        val adapter get() = this@MediaPickerVideoAdapter
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.tb_media_picker_item_video,
                parent, false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates VideoViewHolder; any other holder
        // type would throw ClassCastException.
        val videoHolder = holder as VideoViewHolder
        val item = items[position]
        val file = File(item.path)
        Glide.with(videoHolder.itemView).load(file)
            .into(videoHolder.itemView.findViewById<SquareImage>(R.id.tb_media_picker_item_video_image))
        // Set on every bind because recycled rows keep the previous item's check state.
        videoHolder.itemView.findViewById<ImageViewCheckable>(R.id.tb_media_picker_item_video_checkbox)
            .isChecked = item.checked
        // A new listener per bind captures this row's item, replacing the one left from the row's
        // previous item.
        videoHolder.itemView.setOnClickListener(ItemClickListener(videoHolder, item))
        // The !! throws if the layout lacks the duration view.
        val duration = videoHolder.itemView.findViewById<TextView>(R.id.tb_media_picker_item_video_duration)!!
        // The duration is stored as a string of milliseconds
        val durationMs = item.duration.toLong()
        // Clips of one hour or longer show hours, e.g. 3,725,000 ms gives "01:02:05".
        duration.text = if (durationMs >= java.util.concurrent.TimeUnit.HOURS.toMillis(1)) {
            // Hours, then minutes left after whole hours, then seconds left after whole minutes:
            // 7,384,000 ms gives 2 h, 123 − 120 = 3 min and 7,384 − 7,380 = 4 s, shown as
            // "02:03:04".
            String.format(
                "%02d:%02d:%02d",
                java.util.concurrent.TimeUnit.MILLISECONDS.toHours(durationMs),
                java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(durationMs) -
                        java.util.concurrent.TimeUnit.HOURS.toMinutes(
                            java.util.concurrent.TimeUnit.MILLISECONDS.toHours(
                                durationMs
                            )
                        ),
                java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                        java.util.concurrent.TimeUnit.MINUTES.toSeconds(
                            java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(
                                durationMs
                            )
                        )
            )
        } else {
            // Under an hour toHours is 0, so the subtraction leaves plain minutes: 125,000 ms
            // gives 2 min and 125 − 120 = 5 s, shown as "02:05".
            String.format(
                "%02d:%02d",
                java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(durationMs) -
                        java.util.concurrent.TimeUnit.HOURS.toMinutes(
                            java.util.concurrent.TimeUnit.MILLISECONDS.toHours(
                                durationMs
                            )
                        ),
                java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                        java.util.concurrent.TimeUnit.MINUTES.toSeconds(
                            java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(
                                durationMs
                            )
                        )
            )
        }
        // Both branches are needed because recycled rows keep the visibility set by their previous
        // bind.
        if (!multiSelect) {
            videoHolder.itemView.findViewById<ImageView>(R.id.tb_media_picker_item_video_checkbox)
                .visibility = View.GONE
        } else {
            videoHolder.itemView.findViewById<ImageView>(R.id.tb_media_picker_item_video_checkbox)
                .visibility = View.VISIBLE
        }
    }
}
