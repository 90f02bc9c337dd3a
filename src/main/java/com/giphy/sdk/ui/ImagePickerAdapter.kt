/*
 * RecyclerView adapter that shows media files as 200 by 200 thumbnails, each with a checkbox.
 * Binding loads each item's path through Glide, sets the checkbox from item.checked and shows the
 * checkbox only while selectionMode is true. Each holder forwards clicks on its row to listener.
 * The adapter never notifies itself, so callers that change items or selectionMode must call the
 * notify methods for rows to redraw.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.mediapicker.widget.ImageViewCheckable
import com.brarazo.clouddiarysecure.mediapicker.widget.SquareImage
import java.io.File

internal class ImagePickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is index-aligned with adapter positions, and both binding and clicks read it by
     * position.
     */
    var items: MutableList<MediaItem> = ArrayList()
    var listener: OnItemClickListener? = null
    var selectionMode: Boolean = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ImageViewHolder, whatever the
        // viewType.
        val imageHolder: ImageViewHolder = holder as ImageViewHolder
        val item: MediaItem = items[position]
        val file = File(item.path)
        // override(200, 200) makes Glide load the file at that size instead of the file's full
        // resolution.
        Glide.with(imageHolder.itemView).load(file).override(200, 200).into(imageHolder.itemView.findViewById<SquareImage>(ResourceIds.item_image_cover_image))
        imageHolder.itemView.findViewById<ImageViewCheckable>(ResourceIds.item_image_checkbox).setChecked(item.checked)
        imageHolder.itemView.findViewById<ImageViewCheckable>(ResourceIds.item_image_checkbox).isVisible = selectionMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.tb_media_picker_item_image, parent, false))
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        override fun onClick(view: View?) {
            // Reads items at the bindingAdapterPosition index when the click happens; a row with no
            // position while the list updates does nothing.
            items.getOrNull(bindingAdapterPosition)?.let { listener?.onItemClick(it) }
        }

        init {
            view.setOnClickListener(this)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: MediaItem)
    }
}
