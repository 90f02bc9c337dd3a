/*
 * Base continuation with a fixed scope context; on release it returns its intercepted continuation
 * to that context's ContinuationInterceptor, then marks itself released.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

abstract class ScopedContinuation(completion: Continuation<Any?>?, val scopeContext: CoroutineContext?): BaseContinuation(completion) {
    /**
     * A null completion gives a null scopeContext, so reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    @Transient
    var continuation: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = this.scopeContext!!

    override fun releaseContinuation() {
        var c = continuation
        // Skips the interceptor when nothing was intercepted or the stored continuation is this
        // object.
        if (c != null && c !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(c)
        }
        continuation = ReleasedContinuation
    }
}
