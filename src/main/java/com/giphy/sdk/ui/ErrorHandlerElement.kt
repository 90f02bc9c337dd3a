package com.giphy.sdk.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element that marks a dispatch requested by yield; only with it may the unconfined
 * dispatcher be asked to dispatch.
 */
internal class ErrorHandlerElement : AbstractCoroutineContextElement(Key2) {
    /**
     * The companion is the key, so context[ErrorHandlerElement] finds this element.
     */
    companion object Key2 : CoroutineContext.Key<ErrorHandlerElement>
}
