package com.giphy.sdk.ui

import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File

/**
 * Drive calls on the appDataFolder space. listFiles, findFile and deleteFile run on the caller's
 * thread; savePin and lookUpPin run in the background and answer on the main thread.
 */
object AppDataFiles {

    /** Name of the Drive file that holds the PIN; the full sync leaves it alone. */
    private const val PIN_FILE_NAME = "askjdlaksdlaksjdlaks"

    /** A listing of the appDataFolder space, narrowed by [query] when given; the caller executes it. */
    fun listFiles(drive: Drive, query: ((Drive.Files.List) -> Unit)?): Drive.Files.List =
        drive.files().list().setSpaces("appDataFolder").setFields("files/id,files/name,files/appProperties")
            .also { query?.invoke(it) }

    /** The appDataFolder file with exactly this name, or null. */
    fun findFile(drive: Drive, name: String): File? = listFiles(drive, DriveNameQuery(name)).execute().files.firstOrNull()

    /**
     * A null file means there is nothing to delete, so no Drive call is made.
     */
    fun deleteFile(drive: Drive, file: File?) {
        if (file != null) {
            drive.files().delete(file.id).execute()
        }
    }

    /** Saves the PIN on Drive; the callback gets 0 when saved, -1 when Drive storage is full, 1 otherwise. */
    fun savePin(drive: Drive, pin: String, callback: (Int) -> Unit) {
        // The task's result reaches callback on the main thread; a null result is reported as 1,
        // the same as a failure.
        LocalFiles.run({
            try {
                // Any earlier PIN file is removed first, so only one file with this name remains
                // for findFile to match.
                deleteFile(drive, findFile(drive, PIN_FILE_NAME))
                drive.files().create(File().apply {
                    name = PIN_FILE_NAME
                    // The appDataFolder parent puts the file in the space listFiles searches.
                    parents = listOf("appDataFolder")
                    appProperties = mapOf("pin" to pin)
                }).setFields("id").execute()
                0
            } catch (e: GoogleJsonResponseException) {
                // Only a storageQuotaExceeded reason gives -1; any other Drive error response
                // gives 1.
                if (e.details?.errors?.any { it.reason == "storageQuotaExceeded" } == true) -1 else 1
            }
        }) { code -> callback(code ?: 1) }
    }

    /** Looks the stored PIN up on Drive; the callback gets null when there is none or the lookup failed. */
    fun lookUpPin(drive: Drive, callback: (String?) -> Unit) {
        // The lookup runs in the background and its result, which may be null, goes to callback
        // unchanged.
        LocalFiles.run({ PinFileLookup(drive) }, callback)
    }
}
