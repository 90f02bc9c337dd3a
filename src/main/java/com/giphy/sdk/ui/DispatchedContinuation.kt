package com.giphy.sdk.ui

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Wraps [continuation] so that it resumes through [dispatcher] when the dispatcher asks for a
 * dispatch, and right away in the caller's frame otherwise.
 */
class DispatchedContinuation<in T>(
    @JvmField val dispatcher: ContinuationDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {
    /**
     * The cancellable continuation that currently reuses this one, if any.
     */
    @Volatile
    @JvmField
    var _reusableCancellableContinuation: Any? = null

    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        // Without a dispatch, the resume runs on the caller's stack, so chained resumes nest
        // frames.
        if (dispatcher.isDispatchNeeded(context)) {
            // The result is captured in the Runnable and delivered later on the dispatcher's
            // thread.
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }
}

/**
 * Resumes with [value]; an intercepted continuation dispatches the resumption itself.
 */
fun <T> Continuation<T>.resumeCancellable(value: T) = resume(value)
