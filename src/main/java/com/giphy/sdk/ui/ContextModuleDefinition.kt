/*
 * Adds a single Context definition to a module's root scope, under that scope's qualifier, with a
 * provider built from this object as its source.
 */
package com.giphy.sdk.ui

import android.content.Context
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

class ContextModuleDefinition(val context: Context) : UnaryFunction<KoinModule, Unit> {
    override fun invoke(module: KoinModule) {

        val definition = ContextInstanceProvider(this)
        val rootScope = module.rootScope
        rootScope.save(BeanDefinition(rootScope.qualifier, Context::class, null, definition, Kind.Single, emptyList(), module.makeOptions(false, false)), false)

    }
}
