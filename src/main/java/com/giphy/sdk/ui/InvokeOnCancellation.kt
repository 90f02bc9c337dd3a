/*
 * Cancellation handler node for a job that calls its handler at most once, however many times or
 * threads invoke it, by atomically moving _invoked from 0 to 1.
 */
package com.giphy.sdk.ui

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancellation(
    job: JobSupport,
    val handler: UnaryFunction<Throwable?, Unit>
) : CancellingHandlerNode<JobSupport>(job) {
    /**
     * This is 0 until the handler runs and 1 after that, and the updater finds it by the name
     * "_invoked".
     */
    @Suppress("UNUSED")
    @Volatile
    @JvmField
    var _invoked = 0

    override fun invoke(cause: Throwable?) { invokeHandler(cause) }
    override fun invokeHandler(e: Throwable?) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(e)
        }
    }

    override fun toString() = "InvokeOnCancelling[${classSimpleName(this)}@${hexAddress(this)}]"

    companion object {
        @JvmField
        val INVOKED_UPDATER: AtomicIntegerFieldUpdater<InvokeOnCancellation> = AtomicIntegerFieldUpdater.newUpdater<InvokeOnCancellation>(InvokeOnCancellation::class.java, "_invoked")
    }
}
