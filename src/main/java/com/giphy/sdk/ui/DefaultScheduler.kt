/*
 * Dispatcher that runs blocks on a CoroutineScheduler built from the pool sizes, the keep-alive
 * time and the name. When the scheduler rejects a block, the block goes to FallbackExecutor
 * instead, and close shuts the scheduler down.
 */
package com.giphy.sdk.ui

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

internal open class DefaultScheduler(private val corePoolSize: Int = SchedulerDefaults.CORE_POOL_SIZE,
                                     private val maxPoolSize: Int = SchedulerDefaults.MAX_POOL_SIZE,
                                     private val schedulerName: String = "DefaultDispatcher") : CloseableResource() {
    private val idleWorkerKeepAliveNs: Long = SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS
    /**
     * Because this is a var, replacing it sends later dispatch and close calls to the new
     * scheduler.
     */
    var coroutineScheduler: CoroutineScheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)


    override fun dispatch(context: CoroutineContext, block: Runnable) = try {
        coroutineScheduler.dispatch(block)
    } catch (e: RejectedExecutionException) {
        FallbackExecutor.enqueue(block)
    }

    fun dispatchWithContext(block: Runnable, taskContext: NoteStore, fair: Boolean) = try {
        coroutineScheduler.dispatch(block, taskContext, fair)
    } catch (e: RejectedExecutionException) {
        // The fallback receives a task that the scheduler builds with taskContext attached, rather
        // than the bare block.
        FallbackExecutor.enqueue(coroutineScheduler.createTask(block, taskContext))
    }

    override fun close() = coroutineScheduler.close()
}
