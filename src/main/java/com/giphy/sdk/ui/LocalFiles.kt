package com.giphy.sdk.ui

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Reads local files off the main thread and hands the result back on the main thread.
 */
object LocalFiles {

    /**
     * One thread, so tasks run one at a time in the order they were given.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [task] in the background and posts its result to [callback]; a failed task gives null. */
    fun <T> run(task: () -> T?, callback: (T?) -> Unit) {
        executor.execute {
            val result = try {
                task()
            } catch (e: Exception) {
                // Any exception becomes null, and the callback still runs, so a caller always
                // hears back.
                null
            }
            // Posted to the main looper so the callback may touch views.
            mainHandler.post { callback(result) }
        }
    }

    /** Builds a result from [dir] in the background with [builder] and posts it to [callback]. */
    fun <T> read(dir: File, builder: (File) -> T?, callback: (T?) -> Unit) =
        run({ builder(dir) }, callback)
}
