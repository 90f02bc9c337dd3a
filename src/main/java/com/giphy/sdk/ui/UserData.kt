package com.giphy.sdk.ui

import java.io.File

/** Deletes everything inside the notes folder; the folder itself stays. */
fun deleteUserData(dir: File) {
    // A missing or unreadable folder gives null, and then nothing is deleted.
    dir.listFiles()?.forEach { it.deleteRecursively() }
}
