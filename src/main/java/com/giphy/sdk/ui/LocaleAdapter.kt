/*
 * Shows each locale of the list in a row, naming its language in that same language.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.Locale

/**
 * Lists languages, each named in its own language.
 */
class LocaleAdapter(
    owner: LanguagePickerDialog,
    locales: List<Locale>,
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    objects: List<Locale>
) : ArrayAdapter<Locale>(context, resource, textViewResourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        getItem(position)?.let {
            // The base view's text is replaced by the locale's own-language name, so a German
            // locale reads "Deutsch"; a null item keeps the base text.
            view.findViewById<TextView>(android.R.id.text1).text = it.getDisplayName(it)
        }
        return view
    }
}
