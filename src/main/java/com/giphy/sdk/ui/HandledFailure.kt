/*
 * Holds a failure cause and a volatile handled flag, changed atomically through a field updater
 * that finds it by the name "_handled", so renaming the field breaks it.
 */
package com.giphy.sdk.ui

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledFailure(@JvmField val cause: Throwable, handled: Boolean = false) {

    // 1 once the failure has been handled, 0 otherwise
    @Volatile
    @JvmField
    var _handled: Int = if (handled) 1 else 0

    override fun toString(): String = "$classSimpleName[$cause]"

    companion object {
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<HandledFailure> =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure::class.java, "_handled")
    }
}
