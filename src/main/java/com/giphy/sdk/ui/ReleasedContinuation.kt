package com.giphy.sdk.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Marks a continuation that was handed back to its interceptor; it can no longer be used.
 */
object ReleasedContinuation : Continuation<Any?> {
    /**
     * Reading the context or resuming throws, so any use after release fails at once.
     */
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: kotlin.Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
