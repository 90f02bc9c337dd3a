/*
 * Answers each create call by delegating straight to createInstance with the given scope holder.
 */
package com.giphy.sdk.ui

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

class FactoryDefinition<T>(
    koin: Koin,
    definition: BeanDefinition<T>
) :
    InstanceFactory<T>(koin, definition) {

    override fun create(scopeHolder: KoinScopeHolder): T {
        return createInstance(scopeHolder)
    }
}
