package com.giphy.sdk.ui

import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class KoinScopeHolder(koin: Koin, val scope: Scope, val provider: (() -> DefinitionParameters)?) {

    /**
     * Without a provider, a fresh empty DefinitionParameters is used.
     */
    val instance: DefinitionParameters = provider?.invoke() ?: DefinitionParameters()
}
