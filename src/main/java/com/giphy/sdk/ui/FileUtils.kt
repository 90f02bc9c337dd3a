/*
 * Copies the content behind a Uri into the app's files directory, naming the file after the last
 * segment of the Uri path. copy moves the bytes in 2 KB chunks and closes both streams it was
 * given.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
fun copy(inputStream: InputStream, outputStream: OutputStream) {
    val `in` = BufferedInputStream(inputStream, 1024 * 2)
    val out = BufferedOutputStream(outputStream, 1024 * 2)
    try {
        val buffer = ByteArray(1024 * 2)
        var len: Int
        // read returns -1 at end of stream; each pass writes exactly the len bytes just read.
        while (`in`.read(buffer, 0, 1024 * 2).also { len = it } >= 0) {
            out.write(buffer, 0, len)
        }
        out.flush()
    } finally {
        // Closing runs even when the copy throws; an IOException while closing is printed, not
        // rethrown.
        try {
            out.close()
            `in`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
fun copyUriToFile(context: Context, uri: Uri): String? {
    var fileName = uri.path
    fileName = if (fileName != null) {
        // For a path such as /media/42 the name is 42; a path with no slash gives null, so no file
        // is made.
        val cut = fileName.lastIndexOf('/')
        if (cut != -1) {
            fileName.substring(cut + 1)
        } else {
            null
        }
    } else {
        null
    }
    if (TextUtils.isEmpty(fileName)) {
        return null
    }
    val file = File(context.filesDir.toString() + File.separator + fileName)
    try {
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream != null) {
            val outputStream: OutputStream = FileOutputStream(file)
            copy(inputStream, outputStream)
            inputStream.close()
            outputStream.close()
        } else {
            return null
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    // Only a finished copy gives the path; no stream or a failed copy gives null.
    return file.absolutePath
}
