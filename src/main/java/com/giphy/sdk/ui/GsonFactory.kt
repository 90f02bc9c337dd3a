/*
 * Koin definition function that builds a new default Gson on every call and ignores the scope and
 * parameters.
 */
package com.giphy.sdk.ui

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GsonFactory : (Scope, DefinitionParameters) -> Gson {

    override fun invoke(scope: Scope, holder: DefinitionParameters): Gson {
        return Gson()
    }

    companion object {
        val instance = GsonFactory()
    }
}
