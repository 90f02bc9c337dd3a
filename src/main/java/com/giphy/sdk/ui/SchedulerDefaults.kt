package com.giphy.sdk.ui

import java.util.concurrent.TimeUnit

/**
 * Default sizes of the shared scheduler: at least two core threads, one per processor, up to 128
 * threads per processor, idle workers kept for 60 seconds.
 */
internal object SchedulerDefaults {
    @JvmField
    val CORE_POOL_SIZE: Int = maxOf(Runtime.getRuntime().availableProcessors(), 2)

    /**
     * Example: 1 processor gives core 2 and max 128; 8 processors give core 8 and max 1024.
     */
    @JvmField
    val MAX_POOL_SIZE: Int = (Runtime.getRuntime().availableProcessors() * 128).coerceIn(CORE_POOL_SIZE, (1 shl 21) - 2)

    @JvmField
    val IDLE_WORKER_KEEP_ALIVE_NS: Long = TimeUnit.SECONDS.toNanos(60)
}
