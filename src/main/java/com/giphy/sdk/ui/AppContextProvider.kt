/*
 * Koin definition function that resolves to the owner's application value, cast to Application on
 * each call.
 */
package com.giphy.sdk.ui

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AppContextProvider(private val owner: ModuleScope) : (Scope, DefinitionParameters) -> Application {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Application = owner.application as Application
}
