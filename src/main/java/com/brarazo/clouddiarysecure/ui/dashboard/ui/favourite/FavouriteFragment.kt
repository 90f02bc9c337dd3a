/*
 * Lists the notes that FavoriteNotesLoader reads from localFolder, and shows an EmptyStateFragment
 * placeholder instead when none come back. onViewCreated binds a NotesAdapter to the notes field
 * and then asks for a refresh. updateProgress does each reload: it refills that list in place,
 * shows or hides the RecyclerView and calls finishSync.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.favourite

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.FavoriteNotesLoader
import com.giphy.sdk.ui.FavouriteUpdateAction
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.NoteActions
import com.giphy.sdk.ui.NotesAdapter
import com.giphy.sdk.ui.ResourceIds
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity

class FavouriteFragment : BaseSyncFragment() {


    /**
     * Handed to the adapter once; each load clears and refills it rather than assigning a new
     * list.
     */
    private val notes: ArrayList<NoteModel> = arrayListOf()

    override fun getLayoutId() = R.layout.fragment_recycle_bin

    /**
     * progress and max are ignored: every call reloads the whole favourite list from localFolder.
     */
    override fun updateProgress(progress: Int, max: Int) {
        LocalFiles.read(localFolder, FavoriteNotesLoader(gson), { list ->
            // A load that ends after the view is gone (the user left the screen) only ends the sync.
            if (view == null) return@read finishSync()
            notes.clear()
            // A null result is treated like an empty one, so the list ends empty and the
            // placeholder is shown.
            if (list != null) {
                notes.addAll(list)
            }
            if (notes.isNotEmpty()) {
                // Any earlier empty state is removed once favourites exist.
                childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)?.let { emptyState ->
                    childFragmentManager.beginTransaction().remove(emptyState).commit()
                }
                requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView).visibility = View.VISIBLE
                // Any part of the list may have changed, so the adapter is told to rebind
                // everything.
                requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView).adapter?.notifyDataSetChanged()
            } else {
                requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView).visibility = View.GONE
                // The fixed tag makes a repeated empty reload replace the placeholder, not stack it.
                childFragmentManager.beginTransaction()
                        .replace(R.id.recycleBin_recyclerView_parent,
                                EmptyStateFragment.newInstance(R.string.emptyString, R.string.notes_which_you_will_fav),
                                EmptyStateFragment::class.java.name)
                        .commit()
            }
            // Reached on both branches, only after the view has been updated.
            finishSync()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback opens the note in ViewNoteActivity; the second opens the options
        // dialog, with a FavouriteUpdateAction built from this fragment and the note.
        requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView)
            .adapter = NotesAdapter(notes, { note ->
            activity?.apply {
                ViewNoteActivity.start(this, note)
            }
        }, { note ->
            activity?.apply {
                NoteActions.showNoteOptionsDialog(this, localFolder, note, gson, FavouriteUpdateAction(this@FavouriteFragment, note))
            }
        })
        // Called after the adapter is set, so the first load fills a list that is already bound.
        super.requestRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
