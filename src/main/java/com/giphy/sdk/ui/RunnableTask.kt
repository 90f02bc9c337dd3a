/*
 * Delayed task that runs the wrapped Runnable and then refreshes its queue, even if the block
 * throws.
 */
package com.giphy.sdk.ui

internal class RunnableTask(
    private val block: Runnable,
    time: Long,
    queue: NoteStore
) : DelayedTask(time, queue) {
    override fun run() {
        try {
            block.run()
        } finally {
            queue.refresh()
        }
    }

    override fun toString(): String = "Task[${classSimpleName(block)}@${hexAddress(block)}, $time, $queue]"
}
