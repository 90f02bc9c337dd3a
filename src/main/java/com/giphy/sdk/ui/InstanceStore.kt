package com.giphy.sdk.ui

import org.koin.core.Koin
import org.koin.core.scope.Scope

/**
 * Instance factories of a scope by definition key, with the Koin and scope they work for.
 */
class InstanceStore(val owner: Koin, val scope: Scope) {
    /**
     * A later put under the same key replaces the earlier factory.
     */
    val instances = HashMap<String, InstanceFactory<*>>()
}
