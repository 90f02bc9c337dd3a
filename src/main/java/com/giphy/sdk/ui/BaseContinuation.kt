package com.giphy.sdk.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A step-wise coroutine body. Each resumption runs the next step with the result it was resumed
 * with (a [Result.Failure] for an exception); when a step returns something other than
 * COROUTINE_SUSPENDED the body is done and its outcome resumes [completion].
 */
abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeStep(result: Any?): Any?

    /**
     * Hands back whatever intercepting made for this continuation; nothing by default.
     */
    open fun releaseContinuation() {}

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            // A failure is handed to the step as a Result.Failure value, so the step sees it
            // instead of catching it.
            val value = invokeStep(result.fold({ it }, { Result.Failure(it) }))
            // When suspended, a later resumeWith runs the next step and completion is not touched
            // yet.
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        releaseContinuation()
        // An exception from a step becomes the failure of completion; completion must be non-null
        // once the body ends.
        completion!!.resumeWith(outcome)
    }
}
