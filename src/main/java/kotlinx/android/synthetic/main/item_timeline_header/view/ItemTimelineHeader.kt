package kotlinx.android.synthetic.main.item_timeline_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarazo.clouddiarysecure.R

/**
 * Each getter searches this header view on every call, so resolve it once per bind.
 */
val View.timeline_item_header_image: ImageView
    get() = findViewById(R.id.timeline_item_header_image)

val View.timeline_item_header_greet: TextView
    get() = findViewById(R.id.timeline_item_header_greet)

val View.timeline_item_header_date: TextView
    get() = findViewById(R.id.timeline_item_header_date)

val View.timeline_item_header_copyRight: TextView
    get() = findViewById(R.id.timeline_item_header_copyRight)
