package com.giphy.sdk.ui

import com.google.api.services.drive.Drive

/**
 * Limits a Drive file listing to files whose name matches exactly.
 */
internal class DriveNameQuery(private val name: String) : UnaryFunction<Drive.Files.List, Unit> {
    override fun invoke(list: Drive.Files.List) {
        // Backslashes and single quotes must be escaped inside a Drive query string literal
        list.setQ("name='${name.replace("\\", "\\\\").replace("'", "\\'")}'")
    }
}
