/*
 * Accepts only files whose extension is exactly "note"; a null file is rejected.
 */
package com.giphy.sdk.ui

import java.io.File
import java.io.FileFilter

object NoteFileFilter2 : FileFilter {
    override fun accept(file: File?): Boolean = (file?.extension == "note")
}
