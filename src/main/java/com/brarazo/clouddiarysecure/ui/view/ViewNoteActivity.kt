package com.brarazo.clouddiarysecure.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.add.AddNoteActivity
import com.giphy.sdk.ui.AdBannerManager
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.DateFormats
import com.giphy.sdk.ui.NoteActions
import java.util.Date

/**
 * Shows one note read-only: title, date with mood and place, and the note's HTML on its
 * background colour, with buttons to go back, edit, favourite, archive, delete and more options.
 */
class ViewNoteActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.layout.activity_view_note

    private lateinit var note: NoteModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        note = intent.getSerializableExtra("noteModel") as NoteModel
        bindNote()

        findViewById<View>(R.id.viewNote_btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.viewNote_btn_edit).setOnClickListener {
            startActivity(Intent(this, AddNoteActivity::class.java).putExtra("oldNoteModel", note))
            finish()
        }
        findViewById<View>(R.id.viewNote_btn_fav).setOnClickListener {
            NoteActions.applyNoteAction(this, "fav", note, gson, notesDirectory) {}
            bindFav()
        }
        // Archiving or deleting takes the note out of view, so the screen closes once the
        // message is gone.
        findViewById<View>(R.id.viewNote_btn_archive).setOnClickListener {
            NoteActions.applyNoteAction(this, "", note, gson, notesDirectory) { finish() }
        }
        findViewById<View>(R.id.viewNote_btn_delete).setOnClickListener {
            NoteActions.applyNoteAction(this, "del", note, gson, notesDirectory) { finish() }
        }
        findViewById<View>(R.id.viewNote_btn_more).setOnClickListener {
            NoteActions.showNoteOptionsDialog(this, notesDirectory, note, gson) {
                if (note.isSoftDeleted || note.isArchived) finish() else bindFav()
            }
        }
        AdBannerManager.loadBanner(this, findViewById<FrameLayout>(R.id.banner_frame_container))
    }

    private fun bindNote() {
        findViewById<TextView>(R.id.viewNote_title).text = note.title
        findViewById<TextView>(R.id.note_view_date_time_feel_place).text = listOfNotNull(
            DateFormats.dateTimeFormat.value.format(Date(note.date)),
            note.moodEmoji?.let { emoji -> note.mood?.let { "$emoji $it" } ?: emoji },
            note.locationString
        ).filter { it.isNotBlank() }.joinToString("  ·  ")
        val viewer = findViewById<WebView>(R.id.viewNoteViewer)
        note.backgroundColor?.let { viewer.setBackgroundColor(it) }
        viewer.loadDataWithBaseURL(
            "file://${notesDirectory.absolutePath}/", note.note, "text/html", "UTF-8", null
        )
        bindFav()
    }

    private fun bindFav() {
        findViewById<ImageView>(R.id.viewNote_btn_fav).setImageResource(
            if (note.isFav) R.drawable.ic_favorite else R.drawable.ic_favorite_border
        )
    }

    companion object {
        /** Opens [note] for viewing; from a non-activity context it starts a new task. */
        fun start(context: Context, note: NoteModel) {
            val intent = Intent(context, ViewNoteActivity::class.java).putExtra("noteModel", note)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
