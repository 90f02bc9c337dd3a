/*
 * When invoked, writes a bitmap to a file path, compressing it with the given format and quality,
 * and can recycle the bitmap afterwards.
 */
package com.giphy.sdk.ui

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

internal class BitmapSaver(private val bitmap: Bitmap,
                           private val path: String,
                           private val format: Bitmap.CompressFormat,
                           private val quality: Int,
                           private val recycle: Boolean) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val outputStream = FileOutputStream(File(path))
        outputStream.use {
            bitmap.compress(format, quality, it)
            it.flush()
            it.close()
            // Once this runs with recycle set to true, the bitmap must not be drawn or compressed
            // again.
            if (recycle) bitmap.recycle()
            return true
        }
    }

}
