package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel

/**
 * The model parameter is not used; only the fragment refresh runs.
 */
class GalleryRefreshAction(private val owner: MediaItemListener, model: NoteModel) : () -> Unit {
    override fun invoke() {
        owner.fragment.callSuperRefresh()
    }
}
