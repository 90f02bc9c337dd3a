package com.giphy.sdk.ui

/**
 * Handler node that is told as soon as its job starts cancelling, not only at completion.
 */
abstract class CancellingHandlerNode<out J : Job>(job: J) : JobNode<J>(job) {
    /**
     * This can run while the job is still cancelling, before it has completed.
     */
    abstract fun invokeHandler(e: Throwable?)
}
