package com.giphy.sdk.ui

/**
 * Exposes one value of type T through value.
 */
interface Lazy<T> {

    val value: T

}
