package com.giphy.sdk.ui

/**
 * Holds a result together with an optional handler to run on cancellation.
 */
internal class CompletedWithCancellation {
    /**
     * Run when the owning operation is cancelled after the result was stored.
     */
    @JvmField var onCancellation: ((cause: Throwable) -> Unit)? = null

    override fun toString(): String = "CompletedWithCancellation[null]"

    @JvmField var result: Any? = null
}
