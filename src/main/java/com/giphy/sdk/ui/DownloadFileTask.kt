/*
 * Downloads a Drive file's content into the service's local folder under the file's Drive name. It
 * writes only when the resolved path lies strictly inside that folder, and copies the stored local
 * modification time onto the file.
 */
package com.giphy.sdk.ui

import java.io.File
import java.io.FileOutputStream

class DownloadFileTask(val state: DownloadState) : () -> Unit {
    operator override fun invoke() {
        val folder = state.provider.service.localFolder
        var file = File(folder, state.driveFile.name)
        val base = File(folder, ".").canonicalFile
        val target = file.canonicalFile
        // A name like "../x" resolves outside the folder, and "." resolves to the folder itself;
        // both cases return without writing.
        if (target == base || !target.toPath().startsWith(base.toPath())) {
            return
        }

        file.setLastModified((state.driveFile.appProperties["localLastModifiedMillis"] as String?)?.toLong() ?: file.lastModified())
        FileOutputStream(file).use {
            state.provider.service.drive.files()[state.driveFile.id].executeMediaAndDownloadTo(it)
        }

        // Writing the stream resets the modification time, so it is applied again after the
        // download.
        file.setLastModified((state.driveFile.appProperties["localLastModifiedMillis"] as String?)?.toLong() ?: file.lastModified())
    }
}
