package com.giphy.sdk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel

class NoteSearchAdapter(val items: ArrayList<NoteModel>, val onItemClick: (NoteModel) -> Unit) :
    RecyclerView.Adapter<NoteSearchAdapter.NoteViewHolder>()         {
        /**
         * Declared inner so that the click handler can read items.
         */
        inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

            init {
                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // Uses the holder's current adapter position, not the position it was bound at; a
                // row with no position (an update is pending or it is being removed) does nothing.
                items.getOrNull(adapterPosition)?.let {
                    onItemClick(it)
                }
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
            items[position]?.let {
                holder.itemView.findViewById<TextView>(R.id.search_item_title).text = it.title
                // Convert the note's HTML to styled text
                val plainText = HtmlCompat.fromHtml(it.note, HtmlCompat.FROM_HTML_MODE_LEGACY)
                holder.itemView.findViewById<TextView>(R.id.search_item_text).text = plainText
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself; parent still
            // supplies the layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search, parent, false)
            return NoteViewHolder(view)
        }
    }
