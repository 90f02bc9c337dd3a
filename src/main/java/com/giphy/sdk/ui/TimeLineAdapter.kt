/*
 * Fills a RecyclerView timeline from one list of TimeLineModel rows, with a header at position 0
 * and then note entries and date headings. getItemViewType picks each row's kind,
 * onCreateViewHolder inflates the matching layout, and each holder's bind fills it from the row.
 * Entry and date rows share a date label with a vertical connector. Taps on an entry open the
 * note, long presses go to the supplied listener, and setBingWallpaper later updates and redraws
 * the header.
 */
package com.giphy.sdk.ui

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.BingWallpaperOfTheDay
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.models.TimeLineModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity
import com.brarazo.clouddiarysecure.ui.widgets.VerticalLabelView
import kotlinx.android.synthetic.main.item_note_date.view.*
import kotlinx.android.synthetic.main.item_note_entry.view.*
import kotlinx.android.synthetic.main.item_timeline_header.view.*

class TimeLineAdapter(
    val items: ArrayList<TimeLineModel> = arrayListOf(),
    val longClickListener: (NoteModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Counts the header row too, since it is items[0].
    override fun getItemCount() = items.size


    // -1: header, 0: note entry, 1: date heading
    override fun getItemViewType(position: Int): Int {
        return when {
            // Position 0 is the header whatever items[0] holds, so items[0] must carry the
            // headerModel that setBingWallpaper updates.
            position == 0 -> -1
            // Rows with a note are entries and the rest are date headings, e.g. a row at position
            // 3 with a null noteModel gives 1.
            items[position]?.noteModel != null -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All three holders extend BaseViewHolder, so this cast holds for every view type.
        items[position]?.let { (holder as BaseViewHolder).bind(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        -1 -> HeaderViewHolder(inflateLayout(R.layout.item_timeline_header, parent))
        0 -> NoteEntryViewHolder(inflateLayout(R.layout.item_note_entry, parent))
        else -> DateViewHolder(inflateLayout(R.layout.item_note_date, parent))
    }

    // Passing the parent supplies layout params while attachToRoot stays false, since RecyclerView
    // adds the view itself.
    private fun inflateLayout(@LayoutRes id: Int, parent: ViewGroup) =
        LayoutInflater.from(parent.context).inflate(id, parent, false)

    abstract inner class BaseViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        fun bindDateLabel(timeLineModel: TimeLineModel): Unit = itemView.run {
            // Takes the time of the row's date, uppercases it with the locale from AppUtils, and
            // shows it on a vertical label.
            val date = DateFormats.time.format(timeLineModel.date).uppercase(AppUtils.getLocale(context))
            findViewById<VerticalLabelView>(R.id.timeline_item_date).setText(date)
            // Row 1 is the first row after the header, so its top connector is hidden. The last
            // row hides its bottom connector, and all other rows show both.
            //header is 0
            findViewById<View>(R.id.timeline_line_top).visibility =
                if (adapterPosition == 1) View.INVISIBLE else View.VISIBLE
            // With 5 items, row 4 hides its bottom connector; with only 2 items, row 1 hides both.
            findViewById<View>(R.id.timeline_line_bottom).visibility =
                if (adapterPosition == items.size - 1) View.INVISIBLE else View.VISIBLE
        }

        abstract fun bind(item: TimeLineModel)
    }

    inner class HeaderViewHolder(containerView: View) : BaseViewHolder(containerView) {
        init {
            containerView.run {
                val matrix = ColorMatrix()
                // Zero saturation makes the header image grayscale once per holder, so every
                // wallpaper it later shows is drawn without color.
                matrix.setSaturation(0f)
                timeline_item_header_image.colorFilter = ColorMatrixColorFilter(matrix)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: TimeLineModel): Unit = itemView.run {
            timeline_item_header_greet.text =
                "${item.headerModel?.greetMessage}, ${item.headerModel?.displayName}"
            val date = DateFormats.date.format(item.date)
            val text = "Today is $date"
            // Only the first comma becomes a line break, so 'Today is A, B, C' shows 'Today is A'
            // above ' B, C'.
            timeline_item_header_date.text = text.replaceFirst(",", "\n")
            item.headerModel?.bingWallpaperOfTheDay?.run {
                if (images?.isNotEmpty() == true) {
                    images[0]?.run {
                        timeline_item_header_copyRight.text = copyright
                        // Loading into the same ImageView again makes Glide drop the earlier
                        // request when the row is rebound.
                        Glide.with(timeline_item_header_image)
                            .load("${BingWallpaperTask.baseUrl}${url}")
                            .into(timeline_item_header_image)
                    }
                }
            }
        }
    }

    inner class DateViewHolder(
        containerView: View
    ) : BaseViewHolder(containerView) {
        override fun bind(item: TimeLineModel): Unit = itemView.run {
            bindDateLabel(item)
            val text = DateFormats.date.format(item.date)
            timeline_item_top_date.text = text
        }
    }

    /**
     * Does nothing, and redraws nothing, unless items[0] carries a headerModel.
     */
    fun setBingWallpaper(bingWallpaperOfTheDay: BingWallpaperOfTheDay) {
        items[0]?.headerModel?.let {
            it.bingWallpaperOfTheDay = bingWallpaperOfTheDay
            // Redraws only row 0, so the header rebinds and loads the new image.
            notifyItemChanged(0)
        }
    }

    inner class NoteEntryViewHolder(containerView: View) : BaseViewHolder(containerView),
        View.OnClickListener, View.OnLongClickListener {
        init {
            containerView.run {
                // Set once per holder on the card; the handlers find their row when they fire, not
                // when the holder is bound.
                timeline_item_card.setOnClickListener(this@NoteEntryViewHolder)
                timeline_item_card.setOnLongClickListener(this@NoteEntryViewHolder)
            }
        }

        override fun onClick(v: View?) {
            // Looks up the row at click time rather than the bound item. Rows without a note, or
            // with no position while the list updates, do nothing.
            val note = items.getOrNull(adapterPosition)?.noteModel ?: return
            if (v != null) {
                ViewNoteActivity.start(v.context, note)
            }
        }

        override fun onLongClick(v: View?): Boolean {
            items.getOrNull(adapterPosition)?.noteModel?.let { longClickListener(it) }
            // Returns true even when the row has no note, so the long press is always consumed.
            return true
        }

        override fun bind(item: TimeLineModel): Unit = itemView.run {
            bindDateLabel(item)
            val note = item.noteModel ?: return
            Log.d("Timeline", "note = ${note.fileName}")
            // The body is parsed as HTML; legacy mode separates block elements with blank lines.
            timeline_item_text.text = HtmlCompat.fromHtml(note.note, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Clearing the label keeps a recycled view from showing the previous row's emoji.
            if (note.mood == null) {
                timeline_item_mood.text = null
            } else {
                timeline_item_mood.text = note.moodEmoji
            }
            timeline_item_title.text = note.title
            timeline_item_fav_image.setFavState(note.isFav)
        }
    }
}
