package com.giphy.sdk.ui

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

class CoroutineWrapper(
    parentContext: CoroutineContext,
    block: suspend CoroutineContextProvider.() -> Unit
) : BaseCoroutine(parentContext, false) {
    /**
     * Created unintercepted, so the dispatcher is applied only when startCoroutine runs.
     */
    val completion = block.createCoroutineUnintercepted(this, this)

    override fun startCoroutine() {
        try {
            completion.intercepted().resumeCancellable(Unit)
        } catch (e: Throwable) {
            // A failure while starting completes this coroutine with that error instead of
            // throwing it to the caller.
            resumeWith(Result.failure(e))
        }
    }
}
