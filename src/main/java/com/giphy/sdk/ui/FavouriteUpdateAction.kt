package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.ui.favourite.FavouriteFragment

/**
 * Callback that makes the owning favourites fragment refresh when invoked.
 */
class FavouriteUpdateAction(private val owner: FavouriteFragment, model: NoteModel) : Function0<Unit> {
    override fun invoke() {
        owner.refresh()
    }
}
