package com.giphy.sdk.ui

/**
 * The value doubles as the string form through toString.
 */
data class StringWrapper(@JvmField val value: String) : ValueProvider {
    override fun getValue(): String {
        return value
    }

    override fun toString(): String {
        return value
    }
}
