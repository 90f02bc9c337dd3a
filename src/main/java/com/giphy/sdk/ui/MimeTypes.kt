/*
 * Wildcard MIME type arrays for picking any video or any image.
 */
package com.giphy.sdk.ui

object MimeTypes {

    val VIDEO_MIME_TYPES = arrayOf("video/*")
    val IMAGE_MIME_TYPES = arrayOf("image/*")

}
