/*
 * Lazy value computed at most once, using double-checked reads. A volatile fast path returns a
 * value that is already published. Otherwise the initializer runs inside synchronized and its
 * result is stored.
 */
package com.giphy.sdk.ui

import java.io.Serializable

class SynchronizedLazy<T>(
    private var initializer: (() -> T)?,
    @Suppress("UNUSED_PARAMETER") lock: Any? = null
) : Lazy<T>, Serializable {
    @Volatile
    private var _value: Any? = UninitializedValue

    // the instance itself always serves as the lock
    private val lock: Any = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // The second read under the lock catches a value stored by another thread while this
            // one waited.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // The initializer reference is dropped once the value is stored. If the
                    // initializer throws, _value stays uninitialized and the next access retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    /**
     * Checking isInitialized first means toString never triggers the computation.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
