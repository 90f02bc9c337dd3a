/*
 * Applies a search result to the search screen by replacing the adapter's items in place, then
 * adding or removing an empty-state fragment under a fixed tag, so the screen shows either the
 * list or the placeholder.
 */
package com.giphy.sdk.ui

import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.search.SearchActivity

/**
 * Shows a search result: the found notes in the list, or the empty state when none matched.
 */
class SearchResultHandler(private val activity: SearchActivity) : (List<NoteModel>) -> Unit {

    override fun invoke(result: List<NoteModel>) {
        // The RecyclerView must already hold a NoteSearchAdapter, or this cast throws.
        val adapter = activity.findViewById<RecyclerView>(ResourceIds.search_recyclerView).adapter as NoteSearchAdapter
        // The class name is the tag, so the placeholder added below is found again here.
        val tag = EmptyStateFragment::class.java.name
        adapter.items.clear()
        adapter.items.addAll(result)
        adapter.notifyDataSetChanged()
        val fragments = activity.supportFragmentManager
        if (result.isNotEmpty()) {
            fragments.findFragmentByTag(tag)?.let {
                fragments.beginTransaction().remove(it).commit()
            }
        } else {
            // replace keeps at most one placeholder in the container across repeated empty
            // results.
            fragments.beginTransaction()
                .replace(R.id.search_recyclerView_parent, EmptyStateFragment.newInstance(), tag).commit()
        }
    }
}
