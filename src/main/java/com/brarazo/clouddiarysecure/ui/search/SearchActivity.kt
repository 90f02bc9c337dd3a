package com.brarazo.clouddiarysecure.ui.search

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.au6
import com.giphy.sdk.ui.es6
import com.giphy.sdk.ui.fu6
import com.giphy.sdk.ui.go6
import com.giphy.sdk.ui.io6
import com.giphy.sdk.ui.p
import com.giphy.sdk.ui.qs6
import com.giphy.sdk.ui.rs6
import com.giphy.sdk.ui.un
import com.google.android.material.textfield.TextInputEditText
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel

class SearchActivity : io6()
{

	override fun H() = R.layout.activity_search

	private var notes: List<NoteModel>? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		findViewById<ImageView>(go6.search_btn_back).setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(v: View) {
				onBackPressedDispatcher.onBackPressed()
			}

		})

		val rv = findViewById<RecyclerView>(go6.search_recyclerView)
		val adapter = rs6()
		rv.adapter = adapter

		// Notes load asynchronously, so until this runs this.notes stays null and a search runs
		// over no data.
		val loadCallback = { notes: List<NoteModel> ->
			this.notes = notes
		}
		p.d(G(), au6(E(), false), loadCallback)
		val edtSearchCallback = { query: String ->

			if (query.trim().isEmpty()) {
				resetToPlaceholder()
			} else {
				searchNotes(query)
			}
		}

		findViewById<TextInputEditText>(go6.search_editText).addTextChangedListener(un(edtSearchCallback))

		// The placeholder is shown from the start because the field is empty before the first
		// keystroke.
		resetToPlaceholder()
	}

	private fun searchNotes(searchString: String)
	{
		val searchTask = fu6(this.notes, G(), E(), searchString)
		p.d(this.notes, searchTask, qs6(this)) }

	private fun resetToPlaceholder()
	{
		// Any earlier placeholder is removed before a new one is added, so repeated resets never
		// stack fragments.
		val placeholder = supportFragmentManager.findFragmentByTag(es6::class.java.name)
		if (placeholder != null) {
			supportFragmentManager.run {
				beginTransaction().remove(placeholder)
					.commit()
			}
		}
		findViewById<RecyclerView>(go6.search_recyclerView).run {
			(adapter as rs6).k(true)
		}

		supportFragmentManager.run {
			beginTransaction().replace(R.id.search_recyclerView_parent,
				es6.k.a(R.string.search_whatever_you_want,
					R.string.search_any_text, "anim/8852-searching-for-word.json"),
				es6::class.java.name).commit()
		}
	}

}
