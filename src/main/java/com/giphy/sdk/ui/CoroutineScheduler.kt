package com.giphy.sdk.ui

import java.io.Closeable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Pool of daemon worker threads named after the scheduler that runs the dispatched blocks as
 * tasks; once closed it rejects new blocks.
 */
class CoroutineScheduler(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : Closeable {
    private val workerCount = AtomicInteger()
    /**
     * With an unbounded queue, extra blocks wait in the queue instead of starting threads beyond
     * corePoolSize.
     */
    private val executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, LinkedBlockingQueue()) {
        // Daemon threads do not keep the JVM alive. The counter numbers workers 1, 2, 3 over the
        // pool's life.
        Thread(it, "$schedulerName-worker-${workerCount.incrementAndGet()}").apply { isDaemon = true }
    }

    fun dispatch(block: Runnable, taskContext: NoteStore = GlobalNoteStore.instance, fair: Boolean = false) {
        executor.execute(createTask(block, taskContext))
    }

    /**
     * Wraps [block] in a task stamped with the current time that tells [taskContext] when it is done.
     */
    fun createTask(block: Runnable, taskContext: NoteStore): Runnable = RunnableTask(block, System.nanoTime(), taskContext)

    /**
     * shutdown lets queued tasks finish, and later execute calls are rejected.
     */
    override fun close() = executor.shutdown()
}
