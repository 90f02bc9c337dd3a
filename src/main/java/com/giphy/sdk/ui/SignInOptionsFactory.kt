/*
 * Exposes the sign-in options as a function of a DI scope and its parameters; the parameters are
 * ignored, and only the Android context is read from the scope.
 */
package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.api.services.drive.DriveScopes
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import com.google.android.gms.common.api.Scope as AccessScope

/**
 * Sign-in asks for the ID token (Firebase sign-in), the e-mail address and access to the Drive
 * appDataFolder.
 */
object SignInOptionsFactory : (Scope, DefinitionParameters) -> GoogleSignInOptions {
    /**
     * The ID token is requested for the client id stored in default_web_client_id, read through
     * the scope's Android context, so the scope must provide one.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(scope.androidContext().getString(R.string.default_web_client_id))
            .requestEmail()
            .requestScopes(AccessScope(DriveScopes.DRIVE_APPDATA))
            .build()
}
