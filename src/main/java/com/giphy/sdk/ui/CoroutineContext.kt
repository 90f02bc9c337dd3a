/*
 * Declares a keyed context: lookup by key, folding, removal and combination. A single Element acts
 * as a context holding only itself, delegating to ElementDefaults, where get matches its own key,
 * fold applies the operation once, minusKey yields EmptyCoroutineContext on a match, and plus
 * hands off to combine.
 */
package com.giphy.sdk.ui

interface CoroutineContext {

    interface Element : CoroutineContext {
        override fun <E : Element> get(key: Key<E>): E? = ElementDefaults.getElement<E>(this, key)

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            ElementDefaults.foldElement(this, initial, operation)

        override fun minusKey(key: Key<*>): CoroutineContext = ElementDefaults.minusKeyElement(this, key)

        override fun plus(context: CoroutineContext): CoroutineContext = ElementDefaults.plusElement(this, context)
        
        /**
         * Identifies this element; get and minusKey compare it with equals against the requested
         * key.
         */
        val key: Key<*>

        object ElementDefaults {
            fun <R> foldElement(self: Element, initial: R, operation: (R, Element) -> R): R =
                operation.invoke(initial, self)

            fun <E : Element> getElement(self: Element, key: Key<E>): E? =
                if (self.key == key) self as E else null

            fun minusKeyElement(self: Element, key: Key<*>): CoroutineContext =
                if (self.key == key) EmptyCoroutineContext else self

            fun plusElement(self: Element, context: CoroutineContext): CoroutineContext =
                combine(self, context)
        }
    }

    interface Key<E : Element>

    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun plus(context: CoroutineContext): CoroutineContext

    fun minusKey(key: Key<*>): CoroutineContext
}
