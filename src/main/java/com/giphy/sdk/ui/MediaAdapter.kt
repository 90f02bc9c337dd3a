/*
 * Lists gallery entries in a RecyclerView, each drawn from the item_gallery layout with its image
 * loaded by Glide and an audio or video badge. A tap on an entry with a note opens the note
 * viewer, and a long press passes that note to the onItemLongClick callback given at construction.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.GalleryModel
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper

class MediaAdapter(
    val items: ArrayList<GalleryModel> = arrayListOf(),
    val onItemLongClick: (model: NoteModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every view type gets the same holder class, so the cast in onBindViewHolder always holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        run {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gallery, parent, false)
            GalleryViewHolder(v)
        }

    /**
     * Position 0 gives -1, entries with a note give 0 and others give 1, and onCreateViewHolder
     * ignores this value.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return -1
        }
        val model = items[position]
        return if (model?.noteModel != null) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GalleryViewHolder
        // Audio shows the audio badge and video the video badge. Any other media type hides both.
        items[position]?.let { model ->
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.gallery_item_image))
                .load(model.imgSrc)
                .encodeQuality(80)
                .into(holder.itemView.findViewById<ImageView>(R.id.gallery_item_image))
            // Visibility is set on both badges at every bind, so a recycled view never keeps a
            // badge from an earlier entry.
            holder.itemView.findViewById<ImageView>(R.id.gallery_item_media_audio).isVisible =
                model.mediaType == EditorWrapper.MEDIA_AUDIO
            holder.itemView.findViewById<ImageView>(R.id.gallery_item_media_video).isVisible =
                model.mediaType == EditorWrapper.MEDIA_VIDEO
        }
    }

    inner class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener,
        View.OnLongClickListener {
        /**
         * The holder listens on its whole row for both taps and long presses.
         */
        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(view: View?) {
            // Taps on items without a note, or with no position while the list updates, are
            // ignored. Taps on items with a note open the note viewer.
            val model = items.getOrNull(adapterPosition)
            model?.noteModel?.let {
                ViewNoteActivity.start(itemView.context, it)
            }
        }

        override fun onLongClick(view: View?): Boolean {
            // getOrNull returns null for NO_POSITION (-1) or an index past the end, so no note is
            // sent then.
            val model: GalleryModel? = items.getOrNull(adapterPosition)
            model?.noteModel?.let { noteModel ->
                onItemLongClick.invoke(noteModel)
            }
            // Returning true consumes the long press, even without a note, so no tap follows it.
            return true
        }
    }

}
