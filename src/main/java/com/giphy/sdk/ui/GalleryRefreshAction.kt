/*
 * Wraps a refresh request as a no-argument function: invoking it calls requestRefresh on the
 * owning MediaFragment.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.ui.gallery.MediaFragment

class GalleryRefreshAction(private val owner: MediaFragment, model: NoteModel) : () -> Unit {
    override fun invoke() {
        owner.requestRefresh()
    }
}
