package com.giphy.sdk.ui

import java.util.ArrayList
import org.koin.core.definition.Options
import org.koin.core.scope.ScopeDefinition

class PermissionState constructor(val parentAllowed:Boolean, val childAllowed:Boolean) {
    val state = ScopeDefinition(ScopeDefinition.ROOT_SCOPE_QUALIFIER, true)
    var closed=false
    val handlers = ArrayList<ScopeDefinition>()
    /**
     * The first flag is true if parentAllowed or any is true; the second is true if childAllowed
     * or allowed is true.
     */
    fun computeFlags(allowed:Boolean, any: Boolean):Options {
        return Options(
            parentAllowed || any,
            childAllowed || allowed
        )
    }
}
