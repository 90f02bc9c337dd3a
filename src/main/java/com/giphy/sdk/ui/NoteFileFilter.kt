/*
 * Accepts files whose extension is exactly "note", case-sensitive; null gives false.
 */
package com.giphy.sdk.ui

import java.io.File
import java.io.FileFilter

object NoteFileFilter : FileFilter {

    override fun accept(file: File?): Boolean {
        return file?.extension == "note"
    }
}
