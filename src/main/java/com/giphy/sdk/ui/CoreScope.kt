package com.giphy.sdk.ui

import org.koin.core.scope.ScopeDefinition

/**
 * The root scope of a module manager: its definition and the store of its instance factories.
 */
class CoreScope(val scopeDefinition: ScopeDefinition, val instanceStore: InstanceStore)
