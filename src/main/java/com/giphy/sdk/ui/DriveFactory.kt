package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.R
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.services.drive.Drive
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import com.google.api.client.json.gson.GsonFactory as JsonFactory

/**
 * Builds the Drive client, signed by the [DriveHelper] credential. The server address is read from
 * the system property "drive.rootUrl" on every build and defaults to Google's.
 */
object DriveFactory : (Scope, DefinitionParameters) -> Drive {
    /**
     * Every call builds a new client with the credential from the same scope. The root URL
     * property is read again each time, so a change affects only later clients.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Drive =
        Drive.Builder(NetHttpTransport(), JsonFactory.getDefaultInstance(), scope.get<DriveHelper>())
            .setApplicationName(scope.androidContext().getString(R.string.app_name))
            .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
            .build()
}
