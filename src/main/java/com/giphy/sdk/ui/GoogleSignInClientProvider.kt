/*
 * Koin definition that builds a Google sign-in client from the Android application context and the
 * GoogleSignInOptions resolved in the same scope.
 */
package com.giphy.sdk.ui

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInClientStandIn
import com.google.android.gms.common.internal.Preconditions
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GoogleSignInClientProvider : (Scope, DefinitionParameters) -> GoogleSignInClient {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GoogleSignInClient {
        val context = scope.androidApplication()
        // The options are looked up by class with no qualifier. checkNotNull throws
        // NullPointerException on null instead of letting a client be built without options.
        val options = scope.get<GoogleSignInOptions>(GoogleSignInOptions::class, null, null)
        Preconditions.checkNotNull(options)
        return SignInClientStandIn(context, options)
    }
}
