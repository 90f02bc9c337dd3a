/*
 * Lists the deleted notes read from the local folder and offers to restore each one or delete it
 * for good. The view setup attaches an adapter over deletedNotes and then asks the base class to
 * refresh. Each reload runs in updateProgress, which reads the recycle bin files and refills that
 * list in place. It then either shows the list or swaps in an empty-state child fragment. Every
 * path through updateProgress ends in finishSync, either directly or inside the read callback.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.recycleBin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.NotesAdapter
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.OptionItemCallback
import com.giphy.sdk.ui.RecycleBinBuilder
import com.giphy.sdk.ui.ResourceIds
import com.giphy.sdk.ui.SingleChoiceDialogBuilder
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel

@Suppress("unused")
class RecycleBinFragment : BaseSyncFragment() {
    //the data source for the adapter
    @Suppress("HasPlatformType")
    private val deletedNotes = ArrayList<NoteModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //setup the adapter
        val recyclerViewInternal = requireView().findViewById<RecyclerView>(
            ResourceIds.recycleBin_recyclerView
        )
        // Tapping a note builds a two-option dialog, restore and then delete forever, and the
        // choice goes to OptionItemCallback with that note. Nothing happens if the fragment has no
        // host activity.
        recyclerViewInternal.adapter = NotesAdapter(deletedNotes, {
            activity?.let { hostActivity ->
                val items =
                    arrayOf(getString(R.string.restore), getString(R.string.delete_forever))
                SingleChoiceDialogBuilder(
                    hostActivity,
                    items,
                    OptionItemCallback(this, it)
                )
            }
        })
        //starts the sync
        super.requestRefresh()
    }

    /**
     * The progress and max values are not used; each call only triggers a fresh read of the
     * deleted notes.
     */
    override fun updateProgress(
        progress: Int,
        max: Int
    ) {
        val recyclerView = view?.findViewById<RecyclerView>(
            ResourceIds.recycleBin_recyclerView
        )
        if (recyclerView != null) {
            LocalFiles.read(localFolder, RecycleBinBuilder(gson)) {
                // A load that ends after the view is gone (the user left the screen) only ends
                // the sync.
                if (view == null) return@read finishSync()
                deletedNotes.clear()
                it?.let {
                    noteList -> deletedNotes.addAll(noteList)
                }
                //apply changes to the recyclerview
                if (deletedNotes.isNotEmpty()) {
                    // Any earlier empty state is removed once deleted notes exist.
                    childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)?.let { emptyState ->
                        childFragmentManager.beginTransaction().remove(emptyState).commit()
                    }
                    // The recycler view may still be hidden from an earlier empty result.
                    view?.findViewById<RecyclerView>(
                        ResourceIds.recycleBin_recyclerView
                    )?.visibility = View.VISIBLE
                    val recyclerViewInternal = view?.findViewById<RecyclerView>(
                        ResourceIds.recycleBin_recyclerView
                    )
                    recyclerViewInternal?.adapter?.notifyDataSetChanged()
                } else {
                    view?.findViewById<RecyclerView>(
                        ResourceIds.recycleBin_recyclerView
                    )?.visibility = View.GONE
                    // The empty state is added with its class name as its tag, which is how the
                    // non-empty branch finds and removes it on a later reload.
                    childFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.recycleBin_recyclerView_parent,
                            EmptyStateFragment.newInstance(
                                R.string.emptyString,
                                R.string.note_which_you_will_delete
                            ),
                            EmptyStateFragment::class.java.name
                        ).commit()
                }
                // Sync is finished only after the read callback runs.
                finishSync()
            }
        } else finishSync()
    }

    override fun getLayoutId() = R.layout.fragment_recycle_bin

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
