package com.giphy.sdk.ui

interface ProviderHolder {
    /**
     * Supplies the cs7 instance.
     */
    fun getProvider(): cs7
}
