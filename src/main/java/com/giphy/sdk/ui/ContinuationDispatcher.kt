/*
 * Acts as the coroutine context's ContinuationInterceptor. interceptContinuation wraps each
 * continuation in a DispatchedContinuation bound to this dispatcher. Subclasses supply dispatch,
 * and isDispatchNeeded is true by default. get and minusKey expose the element only under the
 * ContinuationInterceptor key. releaseInterceptedContinuation takes such a wrapper back and
 * detaches its reusable cancellable continuation from its parent.
 */
@file:OptIn(InternalCoroutinesApi::class)

package com.giphy.sdk.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonDisposableHandle

public abstract class ContinuationDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * Determines whether dispatch operation is needed in the given [context].
     * This implementation always asks for a dispatch.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)


    // cancellableContinuation<T> 감싸진 원본 continuation에 연결된 모든 부모 핸들 해제
    override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // The argument must be a DispatchedContinuation, as made by interceptContinuation; any
        // other type throws ClassCastException.
        val reusable = (continuation as DispatchedContinuation<*>)._reusableCancellableContinuation
        val cancellable = reusable as? CancellableContinuationImpl<*>
        // Only a CancellableContinuationImpl in the reusable slot is touched: its parent handle is
        // disposed, then replaced by NonDisposableHandle.
        if (cancellable != null) {
            (cancellable._parentHandle as DisposableHandle?)?.dispose()
            cancellable._parentHandle = NonDisposableHandle
        }
    }

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is AbstractContextKey<*, *>) {
            if (this.key === key) throw NullPointerException()
            return null
        }
        // Only the ContinuationInterceptor key finds this element; other keys give null.
        @Suppress("UNCHECKED_CAST")
        return if (ContinuationInterceptor === key) this as E else null
    }

    /**
     * Removing the ContinuationInterceptor key leaves EmptyCoroutineContext, since this element is
     * the whole context; other keys return it unchanged.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return when (key) {
            is AbstractContextKey<*, *> -> {
                if (this.key === key) throw NullPointerException()
                this
            }
            else ->
                if (ContinuationInterceptor === key) EmptyCoroutineContext else this
        }
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public override fun toString(): String = "${this::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
}
