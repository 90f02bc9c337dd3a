package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel

/**
 * Callback that makes the owning list fragment refresh when invoked.
 */
class FavouriteUpdateAction(private val owner: BaseSyncFragment, model: NoteModel) : Function0<Unit> {
    override fun invoke() {
        owner.requestRefresh()
    }
}
