/*
 * Supplies a coroutine scope whose context is always EmptyCoroutineContext. The companion keeps
 * one shared instance.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class EmptyContext : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    companion object {
        val instance = EmptyContext()
    }
}
