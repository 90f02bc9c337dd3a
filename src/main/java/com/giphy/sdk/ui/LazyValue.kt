/*
 * Computes the value on the first read, caches it in _value, then drops the initializer.
 */
package com.giphy.sdk.ui

import java.io.Serializable

    /**
     * Implementation of [Lazy] that computes its value on first access.
     */
    class LazyValue<T>(var initializer: (() -> T)?) : Lazy<T>, Serializable {
        var _value: Any? = UninitializedValue

        override val value: T
            get() {
                if (_value === UninitializedValue) {
                    // If the initializer throws, _value stays unset and the next read calls it
                    // again.
                    _value = initializer!!()
                    initializer = null
                }
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

        override fun isInitialized(): Boolean = _value !== UninitializedValue

        override fun toString(): String {
            return if (isInitialized())
                value.toString() else "Lazy value not initialized yet."
        }
    }
