package com.giphy.sdk.ui

internal class RunnableTask(
    private val block: Runnable,
    time: Long,
    queue: TaskQueue
) : DelayedTask(time, queue) {
    /**
     * The queue is finished even if the block throws, so a failing task does not stall it.
     */
    override fun run() {
        try {
            block.run()
        } finally {
            queue.finish()
        }
    }

    override fun toString(): String = "Task[${simpleClassName(block)}@${hexAddress(block)}, $time, $queue]"
}
