/*
 * Edits one diary note in a rich-text editor with a title, date and time, mood and location; the
 * note is either new or passed in as the serializable extra oldNoteModel. onCreate fills the views
 * and keeps state in view tags: the location label's tag holds a LatLng and the mood label's tag
 * holds a Pair of mood and emoji. buildNoteModel reads those tags, the title and the editor back
 * into a NoteModel, and returns null when nothing would change. Both save and back go through it.
 * A saved file is queued with GoogleDriveFolderSyncService, and editingNote then becomes the saved
 * model, so later change checks compare against it.
 */
package com.brarazo.clouddiarysecure.ui.add

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.giphy.sdk.ui.AdBannerManager
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.DatePickerDialog
import com.giphy.sdk.ui.DateFormats
import com.giphy.sdk.ui.EditorListener
import com.giphy.sdk.ui.PermissionCallback
import com.giphy.sdk.ui.PermissionHelper
import com.giphy.sdk.ui.TimePickerCallback
import com.giphy.sdk.ui.TimePickerDialog
import com.giphy.sdk.ui.AppUtils
import com.giphy.sdk.ui.AppUtils.getLastLocation
import com.giphy.sdk.ui.showToast
import com.google.android.gms.maps.model.LatLng
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import kotlinx.android.synthetic.main.activity_add_note.*
import java.io.File
import java.lang.System.currentTimeMillis
import java.util.Calendar
import java.util.Date
import java.util.UUID

internal class AddNoteActivity : BaseActivity(), EditorListener, View.OnClickListener {
    /**
     * The chosen date and time. The date picker mutates this same Calendar instance, and
     * buildNoteModel falls back to the current time while it is null.
     */
    private var selectedDate: Calendar? = null
    override val layoutResId: Int
        get() = R.layout.activity_add_note

    /**
     * Returns null in two cases: the title and the editor HTML are both empty, or the rebuilt
     * model equals editingNote, which is how an untouched edit counts as no change.
     */
    private fun buildNoteModel(): NoteModel? {
        if (addNoteEditor.html.isNullOrEmpty() && edt_title_addNote.text.isNullOrEmpty()) {
            return null
        }

        // A new note gets a random UUID name ending in .note, while an edited one keeps its file
        // name. Coordinates come from the location label's tag and are 0.0 each when it holds no
        // LatLng. The marker prefix added for display is stripped, so a locationString X, shown as
        // prefix plus X, reads back as X. Mood is the first and emoji the second element of the
        // mood label's Pair tag. The favourite, deleted and archived flags carry over from
        // editingNote, or are false for a new note.
        val noteModel = NoteModel(
            title = edt_title_addNote.text.toString(),
            date = selectedDate?.timeInMillis ?: currentTimeMillis(),
            note = addNoteEditor.html.toString(),
            fileName = if (editingNote == null) UUID.randomUUID()
                .toString() + ".note" else editingNote!!.fileName,
            lat = (add_note_bottom_location_text.tag as? LatLng)?.latitude ?: 0.0,
            lng = (add_note_bottom_location_text.tag as? LatLng)?.longitude ?: 0.0,
            locationString = add_note_bottom_location_text.text.toString()
                .replace("\ud83d\udccd", ""),
            moodEmoji = (add_note_top_menu_mood?.tag as Pair<*, *>?)
                ?.second
                .toString(),
            mood = (add_note_top_menu_mood?.tag as Pair<*, *>?)?.first
                .toString(),
            isFav = editingNote?.isFav ?: false,
            isSoftDeleted = editingNote?.isSoftDeleted ?: false,
            isArchived = editingNote?.isArchived ?: false
        ).apply {
            // Only a page colour picked through onColorChanged is copied in; otherwise
            // backgroundColor stays as NoteModel sets it.
            addNoteEditor.pageBackgroundColor?.let { this.backgroundColor = it }
        }

        // With no editingNote, any non-empty note differs, so a new note always counts as changed.
        return if (noteModel == editingNote) {
            null
        } else {
            noteModel
        }
    }

    /**
     * Backs the unsaved-changes dialog: type 0 saves the given model and type 1 discards.
     * onBackPressed only passes 0 or 1, and any other type throws.
     */
    class NoteDialogClickListener(
        private val type: Int,
        private val activity: AddNoteActivity,
        private val model: NoteModel,
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (type) {
                0 -> activity.saveNote(model)

                1 -> {
                    // Calls deleteAllExtraMedia with editingNote, which is null for a never-saved
                    // note, before going back through the dispatcher.
                    model.deleteAllExtraMedia(activity.editingNote)
                    activity.onBackPressedDispatcher.onBackPressed()
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Saves the given model, or builds one when called with null, as the save button does. A null
     * build means nothing changed, and then only a toast appears.
     */
    private fun saveNote(model: NoteModel?) {
        val model: NoteModel? = model ?: buildNoteModel()
        if (model != null) {
            // In the save callback, editingNote becomes the saved model, so a following back press
            // or save finds no changes until the user edits again. The sync is queued only when
            // the callback receives a file.
            model.saveToFile(
                gson,
                notesDirectory
            ) { file: File? ->
                editingNote = model
                showToast(getString(R.string.changes_saved))
                if (file != null) {
                    GoogleDriveFolderSyncService.enqueueSync(
                        this@AddNoteActivity,
                        file.absolutePath
                    )
                }
            }
        } else {
            showToast(getString(R.string.no_changes))
        }
    }

    /**
     * Handles the date step of a date-then-time picker chain. It writes straight into the Calendar
     * it was given, which onClick passes as selectedDate itself, so nothing has to be stored back.
     */
    class DatePickerCallback(
        val calendar: Calendar,
        val activity: AddNoteActivity,
    ) : (DatePicker, Int, Int, Int) -> Unit {
        override fun invoke(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            // The picker's month is zero-based, as Calendar expects, so it is set without
            // adjustment.
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // The labels refresh as soon as the date is set. The time dialog then opens at the
            // calendar's current hour and minute and hands the result to TimePickerCallback built
            // from this callback.
            activity.updateDateTime()
            TimePickerDialog(
                activity,
                TimePickerCallback(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
            ).show()
        }
    }

    inner class LocationCallback : (LatLng, Boolean) -> Unit {
        override fun invoke(latLng: LatLng, permissionGranted: Boolean) {
            // The flag records whether permission was granted through the prompt. The location
            // is shown and kept in the text's tag, which buildNoteModel reads, unless one is
            // already shown (an edited note keeps its own).
            pendingLocation = latLng to permissionGranted
            if (add_note_bottom_location_text.tag == null) {
                add_note_bottom_location_text.tag = latLng
                add_note_bottom_location_text.text =
                    "\ud83d\udccd" + AppUtils.getLocale(this@AddNoteActivity).displayCountry
                add_note_bottom_location_text.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Formats selectedDate into the date and time labels, and does nothing while it is null.
     */
    fun updateDateTime() {
        selectedDate?.time?.let {
            add_note_top_menu_date.text = DateFormats.date.format(it)
            add_note_top_menu_time.text = DateFormats.time.format(it)
        }
    }

    override fun onEditorChanged(color: Int) {
    }

    /**
     * Every activity result, whatever its request code, is also passed to the editor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.addNoteEditor.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaves at once when buildNoteModel reports no changes; otherwise it asks whether to save or
     * discard, giving both buttons the model just built.
     */
    override fun onBackPressed() {
        buildNoteModel()?.let {
            AlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.discard_changes))
                .setMessage(getString(R.string.changes_not_Saved_yet))
                .setPositiveButton(getString(R.string.save), NoteDialogClickListener(0, this, it))
                .setNegativeButton(getString(R.string.discard), NoteDialogClickListener(1, this, it))
                .show()
        } ?: run {
            super.onBackPressed()
        }

    }

    /**
     * Only the save and back buttons and the date-time label are handled here. Any other click,
     * including the mood label registered in onCreate, falls through to the editor.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.addnote_btn_save -> saveNote(null)

            R.id.addnote_btn_back -> onBackPressed()

            R.id.add_note_top_menu_date_time -> {
                // The picker opens only once selectedDate exists, and it starts at that date's
                // day.
                selectedDate?.let {
                    DatePickerDialog(
                        this, DatePickerCallback(it, this),
                        it.get(Calendar.YEAR),
                        it.get(Calendar.MONTH),
                        it.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            }

            else -> {
                addNoteEditor.onClick(view)
            }
        }
    }


    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdBannerManager.loadBanner(this, banner_frame_container)

        //location
        val preferences = this.getAppPreferences()
        val locationCallback = LocationCallback()
        // With auto_add_location on, fine location permission is requested, and the last location
        // is fetched on either answer, with the flag telling which answer was given. With it off,
        // the last location is still fetched and, if one is found, shown with the flag false.
        val allowedLocation = preferences.getBoolean("auto_add_location", false)
        if (allowedLocation) {
            PermissionHelper.requestPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                object : PermissionCallback {
                    override fun onPositiveButtonClick() {
                        getLastLocation(this@AddNoteActivity)?.let {
                            locationCallback.invoke(it, true)
                        }

                    }

                    override fun onNegativeButtonClick() {
                        getLastLocation(this@AddNoteActivity)?.let {
                            locationCallback.invoke(it, false)
                        }
                    }

                    override fun onPermissionStarted() {
                    }
                }
            )
        } else {
            getLastLocation(this@AddNoteActivity)?.let {
                locationCallback.invoke(it, false)
            }
        }

        // Screenshots are allowed by default. Turning allow_note_screenshot off sets FLAG_SECURE,
        // which blocks screenshots of this window.
        if (!getAppPreferences().getBoolean("allow_note_screenshot", true)) {
            window.setFlags(
                android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        addnote_btn_save.setOnClickListener(this)
        addnote_btn_back.setOnClickListener(this)
        add_note_top_menu_mood.setOnClickListener(this)
        add_note_top_menu_date_time.setOnClickListener(this)

        val editor = addNoteEditor
        val bottomMenu = add_note_bottom_menu

        //editor
        editor.activityProvider = { this }
        // The editor receives the activity through a provider lambda. The insert button and the
        // tool buttons below send their clicks straight to the editor, not to this activity.
        editor.bottomMenu = bottomMenu
        // The bottom menu starts disabled until the editor, which holds it as bottomMenu, takes
        // control of it.
        bottomMenu.isEnabled = false
        bottomMenu.findViewById<View>(R.id.editor_insert_menu).setOnClickListener(editor)
        val layout = bottomMenu.findViewById<View>(R.id.editor_tools_bottom_ll) as ViewGroup

        // iterate through the children
        for (i in 0 until layout.childCount) {
            // Only ImageView and TextView children get the editor as their listener; other child
            // types are skipped.
            val button = (layout.getChildAt(i) as? ImageView) ?: ((layout.getChildAt(i) as? TextView))
            button?.setOnClickListener(editor)
        }

        // On the editing path, the note's values go into the same views and tags that
        // buildNoteModel reads, so reading them back gives the note's own values. The mood label
        // shows the feeling string, then mood, then emoji. The location tag is set even for 0.0
        // coordinates, overwriting any tag the lookup above may already have set.
        if (intent.hasExtra("oldNoteModel")) {
            editingNote = intent.getSerializableExtra("oldNoteModel") as NoteModel?
            editingNote?.let { modelToShow ->
                edt_title_addNote.setText(modelToShow.title)
                editor.html = modelToShow.note
                editor.setNonHtmlValue(modelToShow)
                add_note_bottom_location_text.text =
                    "\ud83d\udccd" + modelToShow.locationString
                add_note_bottom_location_text.tag = LatLng(modelToShow.lat, modelToShow.lng)
                add_note_bottom_location_text.visibility = View.VISIBLE
                selectedDate = Calendar.getInstance().apply {
                    timeInMillis = modelToShow.date
                }
                add_note_top_menu_mood.text =
                    "${resources.getString(R.string.feeling)}: ${modelToShow.mood} ${modelToShow.moodEmoji}"
                add_note_top_menu_mood.tag = Pair(modelToShow.mood, modelToShow.moodEmoji)
            }
        } else {
            // For a new note, the first entries of the moods and mood_emoji arrays form the
            // default Pair, taking the two arrays as matched by index.
            val defaultMood = resources.getStringArray(R.array.moods)[0] to
                    resources.getStringArray(R.array.mood_emoji)[0]
            add_note_top_menu_mood.text =
                "${resources.getString(R.string.feeling)}: ${defaultMood.first} ${defaultMood.second}"
            add_note_top_menu_mood.tag = defaultMood
            selectedDate = Calendar.getInstance().apply {
                // The specificDate extra, a millisecond timestamp, presets the date; without it,
                // the note starts at the current time.
                time = if (intent.hasExtra("specificDate")) {
                    Date(
                        intent.getLongExtra(
                            "specificDate",
                            currentTimeMillis()
                        )
                    )
                } else {
                    Date()
                }
            }
        }
        // Runs for both paths so the labels show selectedDate from the start.
        updateDateTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation keeps the editor's temp directory and history;
        // they are cleared and the editor destroyed only when the activity is not being recreated.
        if (!isChangingConfigurations) {
            addNoteEditor.deleteTempDirectory()
            addNoteEditor?.clearHistory()
            addNoteEditor?.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // The editor's pause and resume follow the activity's lifecycle.
        this.addNoteEditor?.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.addNoteEditor?.onResume()
    }

    /**
     * Routes each picked colour by the id of the button that asked for it. The page colour is also
     * kept in pageBackgroundColor, which buildNoteModel copies into the note.
     */
    override fun onColorChanged(resId: Int, color: Int) {
        when (resId) {
            R.id.editor_textBGColor -> {
                addNoteEditor.setTextBackgroundColor(color)
            }

            R.id.editor_textColor -> {
                addNoteEditor.setTextColor(color)
            }

            R.id.editor_editor_backgroundColor -> {
                addNoteEditor.setBackgroundColor(color)
                addNoteEditor.pageBackgroundColor = color
            }
        }
    }

    /**
     * The note being edited: null for a new note until its first save, then the last saved model.
     * It decides file-name reuse, the carried-over flags and change detection.
     */
    private var editingNote: NoteModel? = null

    private var pendingLocation: Pair<LatLng, Boolean>? = null
}
