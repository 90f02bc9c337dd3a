/*
 * Shows each font-picker row in its own font. A typeface is loaded from assets the first time its
 * position is drawn, then cached so redrawing that row reuses it.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import io.github.inflationx.calligraphy3.TypefaceUtils

class FontArrayAdapter(
    owner: FontPicker,
    private val displayNames: Array<String>,
    fontNames: Array<String>,
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    objects: Array<String>
) : ArrayAdapter<String>(context, resource, textViewResourceId, objects) {

    /**
     * Indexed by row position; a null slot means that font is not loaded yet.
     */
    private val typefaces = arrayOfNulls<Typeface?>(fontNames.size)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = super.getView(position, convertView, parent)
        // The row view must be a TextView, or the cast throws ClassCastException.
        with(view as TextView) {
            if (typefaces[position] == null)
                // The path uses the display name; for example, display name Serif loads
                // fonts/appFonts/Serif.ttf.
                typefaces[position] =  TypefaceUtils.load(this@FontArrayAdapter.context.assets, "fonts/appFonts/${displayNames[position]}.ttf")
            typeface = typefaces[position]
        }

        return view
    }


}
