package com.giphy.sdk.ui

import java.util.concurrent.Executors

/**
 * Single daemon thread that runs the blocks a closed scheduler rejected.
 */
internal object FallbackExecutor {
    /**
     * One thread runs the rejected blocks one at a time, in the order they arrive.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "FallbackExecutor").apply { isDaemon = true } }

    fun enqueue(block: Runnable) = executor.execute(block)
}
