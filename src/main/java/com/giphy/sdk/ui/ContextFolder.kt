/*
 * Merges one coroutine context element into an accumulated context, as a fold step over context
 * elements. Each key is kept once, and any ContinuationInterceptor is placed last in the combined
 * chain. The companion holds a shared instance.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextFolder : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {

    // Adds the element while keeping the continuation interceptor outermost
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        // Removing the element's key first means a repeated key replaces the old entry instead of
        // appearing twice.
        val remaining = acc.minusKey(element.key)
        if (remaining === EmptyCoroutineContext) return element
        val interceptor = remaining[ContinuationInterceptor]
        return if (interceptor == null) {
            CombinedContext(remaining, element)
        } else {
            val withoutInterceptor = remaining.minusKey(ContinuationInterceptor)
            if (withoutInterceptor === EmptyCoroutineContext) {
                // Only the interceptor remained, so the pair is simply element then interceptor.
                CombinedContext(element, interceptor)
            } else {
                CombinedContext(CombinedContext(withoutInterceptor, element), interceptor)
            }
        }
    }

    companion object {
        val instance = ContextFolder()
    }
}
