package com.giphy.sdk.ui

import android.content.Context
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

class ContextModuleDefinition(val context: Context) : UnaryFunction<PermissionState, Unit> {
    override fun invoke(module: PermissionState) {

        val definition = ContextInstanceProvider(this)
        val state = module.state
        // Registers the held context as a single shared Context instance with no qualifier.
        state.save(BeanDefinition(state.qualifier, Context::class, null, definition, Kind.Single, emptyList(), module.computeFlags(false, false)), false)

    }
}
