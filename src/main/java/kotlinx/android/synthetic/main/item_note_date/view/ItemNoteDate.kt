/*
 * Finds a timeline date row's date text on every read.
 */
package kotlinx.android.synthetic.main.item_note_date.view

import android.view.View
import android.widget.TextView
import com.brarazo.clouddiarysecure.R

val View.timeline_item_top_date: TextView
    get() = findViewById(R.id.timeline_item_top_date)
