/*
 * Coroutine context element stored under its companion Key, so a context holds at most one of
 * these; two instances are equal when their names match.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineName protected constructor() : AbstractCoroutineContextElement(Key) {
    var name: String? = null
    companion object Key : CoroutineContext.Key<CoroutineName>
    override fun toString(): String {
        return "CoroutineName($name)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CoroutineName && name == other.name
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null name, which keeps hashing consistent with
     * equals for unnamed elements.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }
}
