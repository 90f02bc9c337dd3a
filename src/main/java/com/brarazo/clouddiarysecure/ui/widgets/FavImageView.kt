package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The heart on a note card: shown for a favourite note, hidden otherwise.
 */
class FavImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * GONE rather than INVISIBLE, so a card without the heart gives up the space the icon would
     * take.
     */
    fun setFavState(fav: Boolean) {
        visibility = if (fav) View.VISIBLE else View.GONE
    }
}
