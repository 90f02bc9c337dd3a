/*
 * Base for coroutine context elements that are identified by the key passed in. The get, fold,
 * minusKey and plus overrides all defer to the default CoroutineContext.Element behaviour, so a
 * subclass only has to supply its key.
 */
package com.giphy.sdk.ui

abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            super.get(key)

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = super.fold(initial, operation)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super.minusKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
