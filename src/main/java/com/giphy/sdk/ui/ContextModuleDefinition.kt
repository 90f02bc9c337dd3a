package com.giphy.sdk.ui

import android.content.Context

class ContextModuleDefinition(val context: Context) : UnaryFunction<PermissionState, Unit> {
    override fun invoke(module: PermissionState) {

        val definition = ContextInstanceProvider(this)
        val state = module.state
        // Registers the held context as a single shared Context instance with no qualifier.
        state.addDefinition(InstanceDefinition(state, Context::class, null, definition, ScopeType.Single, emptyList(), module.computeFlags(false, false)))

    }
}
