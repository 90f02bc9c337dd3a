package com.giphy.sdk.ui

class KoinScopeHolder(koin: Koin, val scope: Scope, val provider: (() -> InstanceHolder)?) {

    /**
     * Without a provider, a fresh empty InstanceHolder is used.
     */
    val instance: InstanceHolder = provider?.invoke() ?: InstanceHolder()
}
