package com.giphy.sdk.ui

import java.util.ArrayList
import org.koin.core.definition.Options
import org.koin.core.scope.ScopeDefinition

/**
 * These flags apply to every definition in the module; makeOptions can only turn them on, never
 * off.
 */
class KoinModule constructor(val createAtStart:Boolean, val override:Boolean) {
    val rootScope = ScopeDefinition(ScopeDefinition.ROOT_SCOPE_QUALIFIER, true)
    var closed=false
    val otherScopes = ArrayList<ScopeDefinition>()
    /**
     * The first flag is true if this.createAtStart or createdAtStart is true; the second is true if
     * this.override or override is true.
     */
    fun makeOptions(override:Boolean, createdAtStart: Boolean):Options {
        return Options(
            this.createAtStart || createdAtStart,
            this.override || override
        )
    }
}
