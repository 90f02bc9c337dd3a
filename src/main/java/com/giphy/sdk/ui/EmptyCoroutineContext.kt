/*
 * Coroutine context with no elements: lookups return null, folds return the initial value
 * unchanged, and plus returns the other context.
 */
package com.giphy.sdk.ui

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
		null

	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
		initial

	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
		this

	override fun plus(context: CoroutineContext): CoroutineContext = context

	override fun hashCode(): Int = 0

	override fun toString(): String = "EmptyCoroutineContext"
}
