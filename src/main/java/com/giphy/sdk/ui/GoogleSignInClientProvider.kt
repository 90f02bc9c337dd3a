package com.giphy.sdk.ui

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleSignInClientProvider : BiCallback<Scope, InstanceHolder, GoogleSignInClient> {
    override fun invoke(scope: Scope, parameters: InstanceHolder): GoogleSignInClient {
        val context = scope.androidApplication()
        val options = scope.get<GoogleSignInOptions>(GoogleSignInOptions::class, null, null)
        // Fails fast when scope holds no GoogleSignInOptions, before building the client.
        Preconditions.checkNotNull(options)
        return GoogleSignInClient(context, options)
    }
}
