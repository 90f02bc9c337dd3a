package com.brarazo.clouddiarysecure.ui.dashboard.ui.favourite

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.DeleteNoteAction
import com.giphy.sdk.ui.EmptyNotesFragment
import com.giphy.sdk.ui.FavoriteNotesLoader
import com.giphy.sdk.ui.NoteActions
import com.giphy.sdk.ui.NoteAdapter
import com.giphy.sdk.ui.NoteFiles
import com.giphy.sdk.ui.ResourceIds
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity

/**
 * Shows the favourite notes from the local folder, reloading them whenever a sync reports
 * progress.
 */
class FavouriteFragment : BaseSyncFragment() {


    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val notes: ArrayList<NoteModel> = arrayListOf()

    override fun getLayoutId() = R.layout.fragment_recycle_bin

    override fun updateProgress(progress: Int, max: Int) {
        // Both arguments are ignored; any progress update triggers a full reload of the
        // favourites.
        NoteFiles.load(localFolder(), FavoriteNotesLoader(gson()), { list ->
            notes.clear()
            // A null result is treated as no favourites, leaving the list empty.
            if (list != null) {
                notes.addAll(list)
            }
            if (notes.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView).adapter?.notifyDataSetChanged()
            } else {
                requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView).visibility = View.GONE
                // Each empty reload adds another placeholder fragment, because no existing one is
                // looked up by tag or removed first.
                childFragmentManager.beginTransaction()
                        .add(R.id.recycleBin_recyclerView_parent,
                                EmptyNotesFragment.newInstance(0, R.string.notes_which_you_will_fav),
                                EmptyNotesFragment::class.java.name)
                        .commit()
            }
            // Sync is finished only from the load callback, after the view has been updated.
            finishSync()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ResourceIds.recycleBin_recyclerView)
            .adapter = NoteAdapter(notes, { note ->
            activity?.apply {
                ViewNoteActivity.start(this, note)
            }
        }, { note ->
            noteHost()?.apply {
                NoteActions.showNoteOptionsDialog(this, localFolder(), note, gson(), DeleteNoteAction(this@FavouriteFragment, note))
            }
        })
        // Sync starts only after the adapter is attached, so the first load has a target to
        // notify.
        super.startSync()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
