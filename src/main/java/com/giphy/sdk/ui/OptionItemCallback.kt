package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.ui.recycleBin.RecycleBinFragment

/**
 * Handles the recycle bin's choice for one note: 0 restores it, 1 deletes it forever after a yes.
 */
class OptionItemCallback(val service: RecycleBinFragment, val note: NoteModel) : UnaryFunction<Int, Unit> {

    override fun invoke(p1: Int) {
        val activity = service.activity ?: return
        when (p1) {
            0 -> NoteActions.applyNoteAction(
                activity, "del", note, service.gson, service.localFolder,
                FavouriteUpdateAction(service, note)
            )
            1 -> AppHelpers.showConfirmDialog(
                activity,
                service.getString(R.string.delete_note_forever_question),
                DeleteFilesCallback(DeleteState(this, note)),
                service.getString(R.string.yes),
                service.getString(R.string.no),
                true
            )
        }
    }
}
