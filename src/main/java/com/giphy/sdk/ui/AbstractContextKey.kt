/*
 * Base for coroutine context keys of element type E, a subtype of B.
 */
package com.giphy.sdk.ui

internal abstract class AbstractContextKey<B : CoroutineContext.Element, E : B>() : CoroutineContext.Key<E>
