package com.giphy.sdk.ui

import com.google.gson.Gson

class GsonFactory : (Scope, InstanceHolder) -> Gson {

    override fun invoke(scope: Scope, holder: InstanceHolder): Gson {
        // Each call builds a new Gson with default settings.
        return Gson()
    }

    companion object {
        val instance = GsonFactory()
    }
}
