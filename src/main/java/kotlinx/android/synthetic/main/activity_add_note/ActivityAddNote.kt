/*
 * Extension properties that run findViewById for one view of the activity_add_note layout on every
 * read, with no caching. Each getter asserts non-null with !!, so reading one on an activity whose
 * content view lacks that ID throws NullPointerException instead of returning null. Keep a local
 * variable rather than reading a property repeatedly in hot paths.
 */
package kotlinx.android.synthetic.main.activity_add_note

import android.app.Activity
import com.brarazo.clouddiarysecure.R
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapperTitleEditText

// Views of the activity_add_note layout, looked up on the activity.

val Activity.banner_frame_container: FrameLayout
    get() = findViewById<FrameLayout>(R.id.banner_frame_container)!!

val Activity.addnote_btn_back: ImageView
    get() = findViewById<ImageView>(R.id.addnote_btn_back)!!

val Activity.addnote_btn_save: ImageView
    get() = findViewById<ImageView>(R.id.addnote_btn_save)!!

val Activity.add_note_top_menu_date_time: LinearLayout
    get() = findViewById<LinearLayout>(R.id.add_note_top_menu_date_time)!!

val Activity.add_note_top_menu_date: TextView
    get() = findViewById<TextView>(R.id.add_note_top_menu_date)!!

val Activity.add_note_top_menu_time: TextView
    get() = findViewById<TextView>(R.id.add_note_top_menu_time)!!

val Activity.add_note_top_menu_mood: TextView
    get() = findViewById<TextView>(R.id.add_note_top_menu_mood)!!

/**
 * Typed as the custom EditorWrapperTitleEditText, so the layout must declare that class under this
 * ID or the cast fails.
 */
val Activity.edt_title_addNote: EditorWrapperTitleEditText
    get() = findViewById<EditorWrapperTitleEditText>(R.id.edt_title_addNote)!!

/**
 * The rich-text editor; the tests set its html and read the JavaScript it evaluates.
 */
val Activity.addNoteEditor: EditorWrapper
    get() = findViewById<EditorWrapper>(R.id.addNoteEditor)!!

val Activity.add_note_bottom_location_text: TextView
    get() = findViewById<TextView>(R.id.add_note_bottom_location_text)!!

val Activity.add_note_bottom_menu: LinearLayout
    get() = findViewById<LinearLayout>(R.id.add_note_bottom_menu)!!
