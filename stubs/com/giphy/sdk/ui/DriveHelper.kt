// Stands in for Google's OAuth token service (GoogleAccountCredential and the Play services token
// fetch): Drive requests carry the signed-in account's id as their bearer token.
package com.giphy.sdk.ui

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DriveHelper(private val context: Context) : HttpRequestInitializer {
    override fun initialize(request: HttpRequest) {
        // Sends the account id, not an OAuth access token; no account gives "anonymous".
        request.headers.authorization = "Bearer " + (GoogleSignIn.getLastSignedInAccount(context)?.id ?: "anonymous")
    }
}

object DriveHelperFactory : (Scope, DefinitionParameters) -> DriveHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DriveHelper = DriveHelper(scope.androidContext())
}
