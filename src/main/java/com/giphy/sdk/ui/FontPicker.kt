package com.giphy.sdk.ui

import android.app.Activity
import com.brarazo.clouddiarysecure.R

/**
 * Lists the bundled app fonts, each drawn in its own typeface; picking one closes the list and
 * hands its name to [onFontSelected].
 */
class FontPicker(activity: Activity, onFontSelected: (String) -> Unit) : BaseDialogBuilder(activity) {

    init {
        // A missing folder gives null, which is treated as no fonts. Only .ttf files are listed,
        // shown without the extension.
        val names = activity.assets.list("fonts/appFonts").orEmpty()
            .filter { it.endsWith(".ttf") }.map { it.removeSuffix(".ttf") }.toTypedArray()
        setTitle(R.string.select_font)
        setAdapter(FontArrayAdapter(this, names, names, activity, android.R.layout.simple_list_item_1,
            android.R.id.text1, names)) { dialog, which ->
            dialog.dismiss()
            // which indexes names, the same array the adapter shows.
            onFontSelected(names[which])
        }
    }
}
