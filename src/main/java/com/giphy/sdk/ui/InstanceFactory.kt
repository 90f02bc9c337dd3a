package com.giphy.sdk.ui

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

/**
 * Hands out the instances of one definition; subclasses decide when a new one is made.
 */
abstract class InstanceFactory<T>(koin: Koin, val definition: BeanDefinition<T>) {
    /**
     * Each subclass decides about reuse, while createInstance runs the definition anew on every
     * call.
     */
    abstract fun create(scopeHolder: KoinScopeHolder): T

    /**
     * Runs the definition in the holder's scope with its parameters.
     */
    fun createInstance(scopeHolder: KoinScopeHolder): T = definition.definition(scopeHolder.scope, scopeHolder.instance)
}
