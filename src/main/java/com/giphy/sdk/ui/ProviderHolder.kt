package com.giphy.sdk.ui

import org.koin.core.Koin

interface ProviderHolder {
    /**
     * Supplies the Koin instance.
     */
    fun getProvider(): Koin
}
