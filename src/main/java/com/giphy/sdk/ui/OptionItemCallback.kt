/*
 * Acts on one recycle-bin option for a note. Choice 0 runs the note action with a favourite-update
 * callback. Choice 1 first asks a yes/no question, whose answer goes to the file-deleting
 * callback.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.ui.recycleBin.RecycleBinFragment

/**
 * Handles the recycle bin's choice for one note: 0 restores it, 1 deletes it forever after a yes.
 */
class OptionItemCallback(val fragment: RecycleBinFragment, val note: NoteModel) : UnaryFunction<Int, Unit> {

    override fun invoke(choice: Int) {
        // A fragment detached from its activity has no activity, and the choice is dropped.
        val activity = fragment.activity ?: return
        // Any choice other than 0 or 1 does nothing.
        when (choice) {
            0 -> NoteActions.applyNoteAction(
                activity, "del", note, fragment.gson, fragment.localFolder,
                FavouriteUpdateAction(fragment, note)
            )
            1 -> SimpleDialogFactory.showDialog(
                activity,
                fragment.getString(R.string.delete_note_forever_question),
                DeleteFilesCallback(DeleteState(this, note)),
                fragment.getString(R.string.yes),
                fragment.getString(R.string.no),
                true
            )
        }
    }
}
