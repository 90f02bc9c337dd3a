/*
 * Gallery item: media source string, type code and date, with an optional note.
 */
package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class GalleryModel(
    val noteModel: NoteModel? = null,
    val date: Date,
    val imgSrc: String,
    val mediaType: Int
)
