/*
 * A Lazy whose initializer may run on several threads at once, but only the first result is
 * stored, through a compare-and-set on _value. Every later read returns that stored value.
 */
package com.giphy.sdk.ui

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazyImpl<out T>(@Volatile private var initializer: Function0<T>?) : Lazy<T>, Serializable {

    // Field name is looked up by VALUE_UPDATER
    @Volatile
    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            val v = _value
            if (v !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return v as T
            }
            val initLocal = initializer
            if (initLocal != null) {
                val newValue = initLocal()
                // A thread that loses the race discards its own result and returns the winner's
                // value below. The initializer is cleared only after a successful set.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazyImpl::class.java, Any::class.java, "_value")
    }
}
