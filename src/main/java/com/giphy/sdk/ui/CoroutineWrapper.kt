/*
 * Runs a suspend block as a coroutine that serves as both the block's receiver scope and its
 * completion, created uninterrupted and dispatched only when onStart runs.
 */
@file:OptIn(InternalCoroutinesApi::class)

package com.giphy.sdk.ui

import kotlin.Result
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi

class CoroutineWrapper(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : AbstractCoroutine<Unit>(parentContext, true, false) {
    val completion = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        try {
            completion.intercepted().resumeCancellable(Unit)
        } catch (e: Throwable) {
            // If dispatching throws, this coroutine completes with that exception instead of
            // letting the exception escape from start.
            resumeWith(Result.failure(e))
        }
    }
}
