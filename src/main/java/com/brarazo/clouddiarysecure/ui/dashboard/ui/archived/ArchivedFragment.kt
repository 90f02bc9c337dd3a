/*
 * Shows archived notes loaded from the local folder, falling back to an empty-state panel when
 * there are none. onViewCreated binds a NotesAdapter to the fragment's notes list. A tap opens the
 * note viewer, and the options action opens a note options dialog. It then asks for a refresh.
 * updateProgress reloads all notes, refills that same list in place so the adapter sees the
 * change, and switches between the list and the empty state. Every path through its load callback
 * ends in finishSync.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.archived

import android.os.Bundle
import android.view.View
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.FavouriteUpdateAction
import com.giphy.sdk.ui.NoteActions
import com.giphy.sdk.ui.NotesAdapter
import com.giphy.sdk.ui.loadNotes
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity
import kotlinx.android.synthetic.main.fragment_recycle_bin.*

class ArchivedFragment : BaseSyncFragment() {
    // Shared with the adapter. It is cleared and refilled, never replaced, so the adapter keeps
    // pointing at current data.
    val notes = ArrayList<NoteModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycleBin_recyclerView.apply {
            class NoteOptionsCallback : (NoteModel) -> Unit {
                override operator fun invoke(noteModel: NoteModel) {
                    // The dialog only opens while the fragment is attached to a BaseActivity.
                    // Favourite changes report back through an action bound to this fragment.
                    baseActivity?.let { NoteActions.showNoteOptionsDialog(it, localFolder, noteModel, gson, FavouriteUpdateAction(this@ArchivedFragment, noteModel)) }
                }
            }
            adapter = NotesAdapter(
                notes,
                { noteModel ->
                    activity?.let { ViewNoteActivity.start(it, noteModel) }
                },
                NoteOptionsCallback()
            )
        }

        requestRefresh()
    }

    // step and progress are not used. Each call reloads the whole list from the local folder.
    override fun updateProgress(step: Int, progress: Int) {
        localFolder.loadNotes(gson) { loadedNotes ->
            // A load that ends after the view is gone (the user left the screen) only ends the sync.
            if (view == null) return@loadNotes finishSync()
            notes.clear()
            // A null load is treated like an empty one and leads to the empty state.
            if (loadedNotes != null) notes.addAll(loadedNotes)
            if (!notes.isNullOrEmpty()) {
                // Any earlier empty state is removed once archived notes exist.
                childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)?.let { emptyState ->
                    childFragmentManager.beginTransaction().remove(emptyState).commit()
                }
                recycleBin_recyclerView.visibility = View.VISIBLE
                recycleBin_recyclerView.adapter?.notifyDataSetChanged()
            } else {
                recycleBin_recyclerView.visibility = View.GONE
                // The tag given here is what the non-empty branch looks up. Replacing means
                // repeated empty loads leave one panel, not a stack.
                this.childFragmentManager.beginTransaction().apply {
                    this.replace(
                        R.id.recycleBin_recyclerView_parent,
                        EmptyStateFragment.newInstance(desc = R.string.notes_which_you_will_archive),
                        EmptyStateFragment::class.java.name
                    )
                }.commit()
            }
            finishSync()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_recycle_bin
}
