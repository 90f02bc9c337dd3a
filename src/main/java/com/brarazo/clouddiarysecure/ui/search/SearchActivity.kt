/*
 * Searches the user's notes as they type and lists the matches. On start it loads the notes in the
 * background into a cached field and shows a placeholder. After that, each text change either
 * restores the placeholder for a blank query or starts a background search whose results go to a
 * result handler. Tapping a result opens that note.
 */
package com.brarazo.clouddiarysecure.ui.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.NoteFileReader
import com.giphy.sdk.ui.NoteSearchAdapter
import com.giphy.sdk.ui.ResourceIds
import com.giphy.sdk.ui.NoteSearchFilter
import com.giphy.sdk.ui.AppHelpers
import com.giphy.sdk.ui.SearchResultHandler
import com.google.android.material.textfield.TextInputEditText
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity

class SearchActivity : BaseActivity()
{

	override val layoutResId = R.layout.activity_search

	private var notes: List<NoteModel>? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		findViewById<ImageView>(ResourceIds.search_btn_back).setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(v: View) {
				onBackPressedDispatcher.onBackPressed()
			}

		})

		val rv = findViewById<RecyclerView>(ResourceIds.search_recyclerView)
		// Starts with an empty mutable list that resetToPlaceholder clears in place; a tapped item
		// opens that note.
		val adapter = NoteSearchAdapter(ArrayList()) { ViewNoteActivity.start(this, it) }
		rv.adapter = adapter

		// Notes load asynchronously, so until this runs this.notes stays null and a search reads
		// the notes folder itself.
		val loadCallback = { notes: List<NoteModel> ->
			this.notes = notes
		}
		AppHelpers.runInBackground(notesDirectory, NoteFileReader(gson, false), loadCallback)
		val edtSearchCallback = { query: String ->

			if (query.trim().isEmpty()) {
				resetToPlaceholder()
			} else {
				searchNotes(query)
			}
		}

		findViewById<TextInputEditText>(ResourceIds.search_editText).doAfterTextChanged { edtSearchCallback(it.toString()) }

		resetToPlaceholder()
	}

	private fun searchNotes(searchString: String)
	{
		// Passes the cached notes, which may still be null, together with the notes folder and the
		// query.
		val searchTask = NoteSearchFilter(this.notes, notesDirectory, gson, searchString)
		AppHelpers.runInBackground(this.notes, searchTask, SearchResultHandler(this)) }

	private fun resetToPlaceholder()
	{
		// The earlier placeholder is found by its class-name tag, the same tag used when it is
		// added below, so the old one is removed before a new one is put in.
		val placeholder = supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)
		if (placeholder != null) {
			supportFragmentManager.run {
				beginTransaction().remove(placeholder)
					.commit()
			}
		}
		findViewById<RecyclerView>(ResourceIds.search_recyclerView).run {
			(adapter as NoteSearchAdapter).run { items.clear(); notifyDataSetChanged() }
		}

		supportFragmentManager.run {
			beginTransaction().replace(R.id.search_recyclerView_parent,
				EmptyStateFragment.newInstance(R.string.search_whatever_you_want,
					R.string.search_any_text, "anim/8852-searching-for-word.json"),
				EmptyStateFragment::class.java.name).commit()
		}
	}

}
