/*
 * Dispatcher that never asks for dispatch, so resumed work runs in the caller's thread.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.CoroutineContext

/**
 * Dispatches execution onto the current stack frame.
 */
internal object Unconfined : ContinuationDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return false
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // dispatch accepts only contexts that carry an ErrorHandlerElement.Key2 element, and even
        // then does nothing with the block. Any other call throws.
        if (context[ErrorHandlerElement.Key2] == null) {
            throw UnsupportedOperationException("Dispatchers.Unconfined.dispatch function can only be used by the yield function. " +
                    "If you wrap Unconfined dispatcher in your code, make sure you properly delegate " +
                    "isDispatchNeeded and dispatch calls.")
        }
    }

    override fun toString(): String = "Unconfined"
}
