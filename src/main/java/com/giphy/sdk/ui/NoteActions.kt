/*
 * Shows a note options dialog and maps the chosen index to applyNoteAction. That method flips one
 * boolean on the model by reflection and saves the model. It then shows a snack bar whose
 * dismissal calls onRefresh.
 */
package com.giphy.sdk.ui

import android.app.Activity
import com.google.gson.Gson
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import java.io.File

object NoteActions {

    fun applyNoteAction(activity: Activity, action: String, model: NoteModel, gson: Gson, dataDir: File, onRefresh: () -> Unit) {
        val field: String
        val message: String
        val undoMessage: String

        // Any action other than "del" or "fav" toggles the archive flag, including the value the
        // dialog passes for index 2.
        when (action) {
            "del" -> {
                field = "isSoftDeleted"
                message = activity.getString(R.string.moved_to_bin)
                undoMessage = activity.getString(R.string.restored_from_bin)
            }

            "fav" -> {
                field = "isFav"
                message = activity.getString(R.string.added_to_fav)
                undoMessage = activity.getString(R.string.remove_from_fav)
            }

            else -> {
                field = "isArchived"
                message = activity.getString(R.string.moved_to_archive)
                undoMessage = activity.getString(R.string.unarchived)
            }
        }
        // Toggles the boolean flag named by the action through reflection
        val flag = NoteModel::class.java.getDeclaredField(field)
        // Fields are looked up by name, so renaming isSoftDeleted, isFav or isArchived in
        // NoteModel fails only at run time.
        flag.isAccessible = true
        val current = flag.get(model) as Boolean
        flag.set(model, !current)
        // The new value picks the wording. True shows the action's message and false shows the
        // undo message, so a second tap reverses both.
        val newValue = flag.get(model) as Boolean
        model.saveToFile(gson, dataDir) {
            // Posting through runOnUiThread keeps the snack bar on the UI thread, whatever thread
            // the save callback runs on.
            activity.runOnUiThread {
                CustomSnackBar(activity)
                    .setMessage(if (newValue) message else undoMessage)
                    .onDismiss { onRefresh() }
                    .show()
            }
        }
    }

    fun showNoteOptionsDialog(activity: Activity, dataDir: File, model: NoteModel, gson: Gson, onRefresh: () -> Unit) {
        val optionsDialog = BaseDialogBuilder(activity)
        optionsDialog.setTitle(activity.getString(R.string.note_options))
        // Item order must match the indices handled below: 0 delete or restore, 1 favourite, 2
        // archive, 3 properties.
        val items = arrayOf(
            activity.getString(if (model.isSoftDeleted) R.string.restore else R.string.delete),
            activity.getString(if (model.isFav) R.string.remove_from_fav else R.string.add_to_fav),
            activity.getString(if (model.isArchived) R.string.unarchive else R.string.archive),
            activity.getString(R.string.properties)
        )
        optionsDialog.setItems(items) { dialog, which ->
            when (which) {
                0 -> { applyNoteAction(activity, "del", model, gson, dataDir, onRefresh) }
                1 -> { applyNoteAction(activity, "fav", model, gson, dataDir, onRefresh) }
                2 -> { applyNoteAction(activity, "", model, gson, dataDir, onRefresh) }
                else -> { NotePropertiesDialog(activity, model).show() }
            }
            dialog.dismiss()
        }.show()
    }
}
