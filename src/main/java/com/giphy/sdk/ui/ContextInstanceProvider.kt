package com.giphy.sdk.ui

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Supplies the context held by the module definition; the scope and parameters are ignored.
 */
class ContextInstanceProvider(private val owner: ContextModuleDefinition) : (Scope, DefinitionParameters) -> Context {
    /**
     * Every call returns the same context held by owner, and nothing new is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Context = owner.context
}
