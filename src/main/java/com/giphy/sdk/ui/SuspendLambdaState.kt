package com.giphy.sdk.ui

class SuspendLambdaState(
    completion: Resumable,
    completionContext: ExecutionContext,
    intercepted: Resumable,
    context: ExecutionContext,
    val block: BinaryFunction<Any?, Resumable, Any?>,
    val receiver: Any?
) : ScopedContinuation(intercepted, context) {
    /**
     * 0 before the first step, 1 while the body runs, 2 once the result is returned.
     */
    var label = 0

    override fun invokeStep(result: Any?): Any? {
        // Each label runs once, and a third resume throws IllegalStateException.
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
