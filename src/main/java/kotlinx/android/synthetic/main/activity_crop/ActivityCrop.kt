package kotlinx.android.synthetic.main.activity_crop

import android.app.Activity
import com.brarazo.clouddiarysecure.R
import android.widget.ImageView
import android.widget.TextView

// Views of the activity_crop layout, looked up on the activity.

val Activity.crop_btn_save: TextView
    get() = findViewById<TextView>(R.id.crop_btn_save)!!

/**
 * Throws when the current layout lacks this id, because each getter uses !!.
 */
val Activity.crop_btn_back: ImageView
    get() = findViewById<ImageView>(R.id.crop_btn_back)!!
