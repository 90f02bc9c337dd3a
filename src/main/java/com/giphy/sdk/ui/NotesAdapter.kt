/*
 * Binds a list of notes to rows showing the title and the HTML-rendered text. A row's listeners
 * look up the note at the row's current position only when the row is touched, so they stay
 * correct after the row is recycled.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel

/**
 * A plain list of notes (title and text); a tap and, when given, a long press hand over the note.
 */
class NotesAdapter(
    val items: ArrayList<NoteModel>,
    val onItemClick: (NoteModel) -> Unit,
    val onItemLongClick: ((NoteModel) -> Unit)? = null
) : RecyclerView.Adapter<NotesAdapter.NoteViewHolder>() {

    inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // A row with no position while the list updates does nothing.
            itemView.setOnClickListener { items.getOrNull(adapterPosition)?.let(onItemClick) }
            // With no callback, no long-press listener is set and a long press gets the view's
            // default handling.
            onItemLongClick?.let { longClick ->
                itemView.setOnLongClickListener {
                    items.getOrNull(adapterPosition)?.let(longClick)
                    // Returning true consumes the long press, so no click fires after it.
                    true
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // RecyclerView passes a position from 0 up to getItemCount minus 1.
        val note = items[position]
        holder.itemView.findViewById<TextView>(R.id.search_item_title).text = note.title
        // The note text is HTML, so "<b>hi</b>" shows as a bold "hi".
        holder.itemView.findViewById<TextView>(R.id.search_item_text).text =
            HtmlCompat.fromHtml(note.note, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder =
        NoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false))
}
