/*
 * Column lists for MediaStore queries. Each row carries a bucket id and name, or an item's id,
 * name, size and bucket, always with the file path in DATA.
 */
package com.giphy.sdk.ui

import android.provider.MediaStore
import android.provider.MediaStore.Images.Media

object MediaProjections {
    /**
     * Per row: the album bucket id, its display name and the file path, enough to group images by
     * folder.
     */
    val BUCKET_PROJECTION = arrayOf(
            Media.BUCKET_ID,
            Media.BUCKET_DISPLAY_NAME,
            Media.DATA
    )

    val IMAGE_PROJECTION = arrayOf(
            Media._ID,
            Media.DISPLAY_NAME,
            Media.SIZE,
            Media.DATA,
            Media.BUCKET_ID,
            Media.DATA
    )

    /**
     * Names the same three columns as BUCKET_PROJECTION, through the ImageColumns constants.
     */
    val BUCKET_FOLDER_PROJECTION = arrayOf(
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATA)

    /**
     * Adds DURATION to the image columns for rows that describe videos.
     */
    val VIDEO_PROJECTION = arrayOf(
        Media._ID,
        Media.DISPLAY_NAME,
        Media.SIZE,
        Media.DATA,
        Media.BUCKET_ID,
        Media.DATA,
        Media.DURATION
    )
}
