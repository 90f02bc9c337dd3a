package com.giphy.sdk.ui

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition

/**
 * Makes its instance on the first resolve and hands out that same instance from then on.
 */
class SingletonFactory<T>(koin: Koin, definition: BeanDefinition<T>) : InstanceFactory<T>(koin, definition) {
    /**
     * A sentinel, not null, marks "not made yet", so a null instance is still cached.
     */
    private var value: Any? = UninitializedValue

    override fun create(scopeHolder: KoinScopeHolder): T = createInstance(scopeHolder)

    /**
     * Synchronized so two threads cannot both create the instance.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun resolve(request: KoinScopeHolder): T {
        if (value === UninitializedValue) value = create(request)
        return value as T
    }
}
