package com.giphy.sdk.ui

import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File

/**
 * Drive calls on the appDataFolder space. w, t1 and i0 run on the caller's thread; g2 and T0 run
 * in the background and answer on the main thread.
 */
object mo5 {

    /** Name of the Drive file that holds the PIN; the full sync leaves it alone. */
    private const val PIN_FILE_NAME = "askjdlaksdlaksjdlaks"

    /** A listing of the appDataFolder space, narrowed by [query] when given; the caller executes it. */
    fun w(drive: Drive, query: ((Drive.Files.List) -> Unit)?): Drive.Files.List =
        drive.files().list().setSpaces("appDataFolder").setFields("files/id,files/name,files/appProperties")
            .also { query?.invoke(it) }

    /** The appDataFolder file with exactly this name, or null. */
    fun t1(drive: Drive, name: String): File? = w(drive, DriveNameQuery(name)).execute().files.firstOrNull()

    fun i0(drive: Drive, file: File?) {
        if (file != null) {
            drive.files().delete(file.id).execute()
        }
    }

    /** Saves the PIN on Drive; the callback gets 0 when saved, -1 when Drive storage is full, 1 otherwise. */
    fun g2(drive: Drive, pin: String, callback: (Int) -> Unit) {
        p.e({
            try {
                i0(drive, t1(drive, PIN_FILE_NAME))
                drive.files().create(File().apply {
                    name = PIN_FILE_NAME
                    parents = listOf("appDataFolder")
                    appProperties = mapOf("pin" to pin)
                }).setFields("id").execute()
                0
            } catch (e: GoogleJsonResponseException) {
                if (e.details?.errors?.any { it.reason == "storageQuotaExceeded" } == true) -1 else 1
            }
        }) { code -> callback(code ?: 1) }
    }

    /** Looks the stored PIN up on Drive; the callback gets null when there is none or the lookup failed. */
    fun T0(drive: Drive, callback: (String?) -> Unit) {
        p.e({ PinFileLookup(drive) }, callback)
    }
}
