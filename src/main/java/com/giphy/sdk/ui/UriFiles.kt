/*
 * Decides whether a Uri points to readable content: it first resolves a file path from an
 * external-storage, downloads or media document id, a content query or a file-scheme path, and
 * only when a path is found does it try to open the Uri.
 */
package com.giphy.sdk.ui

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils

object UriFiles {
    /**
     * Splits on ':' with no limit, then drops trailing empty pieces; for example "image:42:" gives
     * ["image", "42"], and "::" gives an empty array.
     */
    private fun splitTrimmed(documentId: String): Array<String> {
        var split: List<String> = Regex(":").split(documentId, 0)

        if (split.isNotEmpty()) {
            val lastNonEmptySplit = split.indexOfLast { it.isNotEmpty() }
            split = if (lastNonEmptySplit >= 0) split.subList(0, lastNonEmptySplit + 1) else listOf()
        }

        return split.toTypedArray()
    }

    fun hasReadableFile(context: Context, uri: Uri?): Boolean {
        if (uri == null)
            return false
        var fp: String? = null
        var selection: String? = null
        var selectionArgs: Array<String?>? = null
        var contentUri: Uri? = null
        var cursor: Cursor? = null
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = splitTrimmed(docId)
                // Uses only the piece after the first colon, so "primary:DCIM/a.jpg" gives the
                // external storage directory plus "/DCIM/a.jpg"; the id needs a non-empty piece
                // there.
                fp = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
            else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // A download id that is not numeric (such as "raw:/..." or "msf:12") resolves no
                // path, so the check gives false.
                contentUri = id.toLongOrNull()?.let {
                    ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        it
                    )
                }
            }
            else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = splitTrimmed(docId)
                // Maps the type prefix to a MediaStore collection. Other types leave contentUri null, so
                // no query runs.
                contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                // Matches the row whose _id is the piece after the colon, so "image:42" queries
                // Images for _id 42.
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        // Only content-scheme URIs are queried; otherwise a file-scheme uri gives its path
        // directly.
        if (contentUri != null && contentUri.scheme?.equals("content", ignoreCase = true)!!) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            try {
                cursor = context.contentResolver.query(contentUri!!, projection, selection, selectionArgs, null)
                // A missing DATA column or a null cursor throws here, which lands in the catch
                // below.
                val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)!!
                if (cursor?.moveToFirst() == true) {
                    fp = cursor?.getString(column_index)
                }
            } catch (e: Exception) {
                // Any query failure falls back to copyUriToFile, whose result then stands in for
                // the path.
                fp = copyUriToFile(context, uri)
            } finally {
                cursor?.close()
            }
        } else if (uri.scheme?.equals("file", ignoreCase = true)!!) {
            fp = uri.path
        }
        // A path alone is not enough: the Uri must also open through the ContentResolver, where a
        // null stream still counts as readable and any exception gives false.
        return if (TextUtils.isEmpty(fp)) false else try {
            context.contentResolver.openInputStream(uri)?.close()
            true
        } catch (e: Exception) {
            false
        }
    }
}
