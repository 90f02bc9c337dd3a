/*
 * Koin qualifier made from a plain string; as a data class, equal strings give equal qualifiers.
 */
package com.giphy.sdk.ui

import org.koin.core.qualifier.Qualifier

data class StringWrapper(override val value: String) : Qualifier {
    override fun toString(): String {
        return value
    }
}
