/*
 * Extension getters on a timeline note row that find its card, text, mood, title and favourite
 * image by ID. Each read searches the row's subtree again, so adapters binding many rows pay one
 * lookup per access.
 */
package kotlinx.android.synthetic.main.item_note_entry.view

import android.view.View
import android.widget.TextView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.widgets.FavImageView

val View.timeline_item_card: View
    get() = findViewById(R.id.timeline_item_card)

val View.timeline_item_text: TextView
    get() = findViewById(R.id.timeline_item_text)

val View.timeline_item_mood: TextView
    get() = findViewById(R.id.timeline_item_mood)

val View.timeline_item_title: TextView
    get() = findViewById(R.id.timeline_item_title)

val View.timeline_item_fav_image: FavImageView
    get() = findViewById(R.id.timeline_item_fav_image)
