/*
 * Searches the Drive appDataFolder space for a fixed-name file and returns the pin app property of
 * the first match, or null when there is no file or no such property. execute blocks until the
 * network call returns.
 */
package com.giphy.sdk.ui

import android.util.Log
import com.google.api.services.drive.Drive

object PinFileLookup : UnaryFunction<Drive, String?> {
    override fun invoke(drive: Drive): String? {
        val fileList =
            drive.files().list().setSpaces("appDataFolder").setFields("files/id,files/name,files/appProperties").also(DriveNameQuery("askjdlaksdlaksjdlaks"))
                .execute()
        val file = fileList.files.firstOrNull()
        Logger.instance.log(Log.DEBUG, null, "File Exist??")
        val pin = file?.appProperties?.get("pin")
        Logger.instance.log(Log.DEBUG, null, "Description !1!!!")
        return pin
    }
}
