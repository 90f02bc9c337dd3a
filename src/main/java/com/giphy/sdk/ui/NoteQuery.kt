package com.giphy.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper

// The image type queries the image projection, any other type the video projection (audio on the
// audio table, the others on the video table)
@SuppressLint("Recycle")
fun queryNotes(context: Context, notePath: String, type: Int): Cursor? {
    // Column 4 of the chosen projection is matched against notePath, and the newest rows come
    // first.
    val cursor: Cursor? = if (type == EditorWrapper.MEDIA_IMAGE) {
        context.contentResolver.query(
            MediaUris.imageUri,
            MediaProjections.IMAGE_PROJECTION,
            MediaProjections.IMAGE_PROJECTION[4] + " = ?",
            arrayOf(notePath),
            "date_added DESC"
        )
    } else {
        context.contentResolver.query(
            if (type == EditorWrapper.MEDIA_AUDIO) MediaUris.audioUri else MediaUris.videoUri,
            MediaProjections.VIDEO_PROJECTION,
            MediaProjections.VIDEO_PROJECTION[4] + " = ?",
            arrayOf(notePath),
            "date_added DESC"
        )
    }
    // The result may be null. The caller owns the cursor and must close it, hence the Recycle
    // suppression.
    return cursor
}
