/*
 * Runs a suspend block with a receiver as a two-step state machine: the first step starts the
 * block with this object as its continuation, and the second returns the value the block resumed
 * with.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class SuspendLambdaState(
    completion: Continuation<Any?>,
    completionContext: CoroutineContext,
    intercepted: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Any?, Continuation<Any?>) -> Any?,
    val receiver: Any?
) : ScopedContinuation(intercepted, context) {
    /**
     * This is 0 before the body runs, 1 after it starts and 2 once finished, and any later step
     * errors.
     */
    var label = 0

    override fun invokeStep(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                throwIfFailure(result) // no exception -- proceed
                return block.invoke(receiver, this) // run body
            }
            1 -> {
                label = 2
                throwIfFailure(result) // will throw exception if state is exceptional
                return result // this is the result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
