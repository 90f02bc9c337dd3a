/*
 * Turns the notes loaded from one file into gallery entries, one per media item of each note, each
 * holding the note, its date as a Date and the media pair's two values.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.models.GalleryModel
import com.google.gson.Gson
import java.io.File
import java.util.Date

class MediaLoader(val gson: Gson): UnaryFunction<File, ArrayList<GalleryModel>?> {

    override fun invoke(file: File): ArrayList<GalleryModel>? {
        val models = NoteLoader.loadNotes(file, gson, true)
        if (!models.isNullOrEmpty()) {
            var galleryModels: ArrayList<GalleryModel>? = null
            models.forEach { model ->
                model?.let {
                    model.getAllMediaPathForGallery().forEach { media->
                        galleryModels = galleryModels ?: ArrayList()
                        galleryModels?.add(GalleryModel(model,
                            Date(model.date), media.first, media.second))
                    }

                }
            }
            return galleryModels
        }
        return null
    }
}
