/*
 * Shows the media items that MediaLoader reads from localFolder in a swipe-to-refresh list, with
 * an EmptyStateFragment placeholder when the loader yields null. Sync progress updates and swipe
 * gestures both go through onRefresh, which reads the files, replaces the MediaAdapter's items,
 * stops the spinner and ends the sync. onViewCreated must run first, because it registers the
 * swipe listener and installs the adapter that onRefresh casts to MediaAdapter.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.gallery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.GalleryRefreshAction
import com.giphy.sdk.ui.MediaAdapter
import com.giphy.sdk.ui.MediaLoader
import com.giphy.sdk.ui.NoteActions
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.ResourceIds
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.widgets.DynamicSwipeRefreshLayout

class MediaFragment : BaseSyncFragment(), SwipeRefreshLayout.OnRefreshListener {

    override fun getLayoutId() = R.layout.fragment_media

    /**
     * The progress values are unused; each update triggers a full refresh.
     */
    override fun updateProgress(progress: Int, max: Int) {
        onRefresh()
    }

    override fun onRefresh() {
        // Without a view this returns before reading and before finishSync.
        if (view?.findViewById<DynamicSwipeRefreshLayout>(ResourceIds.gallery_swipeRefreshLayout) == null) {
            return
        }

        LocalFiles.read(localFolder, MediaLoader(gson), load@{ notes ->
            if (view?.findViewById<RecyclerView>(ResourceIds.gallery_recyclerView) == null) {
                return@load
            }

            // Only null shows the placeholder. An empty non-null list takes the other branch: it
            // clears the items and removes any placeholder, which leaves a blank list.
            if (notes == null) {
                val adapter = requireView().findViewById<RecyclerView>(ResourceIds.gallery_recyclerView).adapter as MediaAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                // The tag lookup keeps repeated null loads from adding a second placeholder, since
                // add does not replace the first.
                if (isAdded && childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name) == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.gallery_recyclerView_parent,
                            EmptyStateFragment.newInstance(),
                            EmptyStateFragment::class.java.name)
                        .commit()
                }

            } else {
                if (isAdded) {
                    val instance = childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)
                    if (instance != null) {
                        childFragmentManager.beginTransaction().remove(instance).commit()
                    }
                }

                requireView().findViewById<RecyclerView>(ResourceIds.gallery_recyclerView).visibility = View.VISIBLE
                val adapter = requireView().findViewById<RecyclerView>(ResourceIds.gallery_recyclerView).adapter as MediaAdapter
                adapter.items.clear()
                adapter.items.addAll(notes)
                adapter.notifyDataSetChanged()
            }
            // Runs on both branches, so the spinner stops whether or not media was found.
            requireView().findViewById<DynamicSwipeRefreshLayout>(ResourceIds.gallery_swipeRefreshLayout).isRefreshing = false
        })
        // This call sits outside the callback, so it runs even when the callback returns early.
        finishSync()


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<DynamicSwipeRefreshLayout>(ResourceIds.gallery_swipeRefreshLayout).setOnRefreshListener(this)

        // The casts in onRefresh depend on this adapter; without it the as MediaAdapter cast
        // throws.
        requireView().findViewById<RecyclerView>(ResourceIds.gallery_recyclerView).adapter = MediaAdapter { note ->
            if (context != null) {
                activity?.apply {
                    NoteActions.showNoteOptionsDialog(this, localFolder, note, gson, GalleryRefreshAction(this@MediaFragment, note))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
