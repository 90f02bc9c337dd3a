package com.giphy.sdk.ui

/**
 * Exposes one value of type T through value.
 */
interface Lazy<out T> {

    val value: T

    /**
     * Tells whether the value has been computed already.
     */
    fun isInitialized(): Boolean

}
