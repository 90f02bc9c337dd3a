/*
 * Sends a coroutine failure to each CoroutineExceptionHandler found through ServiceLoader, then to
 * the current thread's uncaught-exception handler.
 */
package com.giphy.sdk.ui

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionHandlers {
    // Handlers found through ServiceLoader
    val exceptionHandlers: List<CoroutineExceptionHandler> = ServiceLoader.load(CoroutineExceptionHandler::class.java).asSequence().toList()

    fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
        for (handler in exceptionHandlers) {
            try {
                handler.handleException(context, e)
            } catch (t: Throwable) {
                // Use thread's handler
                val thread = Thread.currentThread()
                // A throwing handler does not stop the loop; the thread's handler gets e with t
                // attached through withSuppressed.
                thread.uncaughtExceptionHandler.uncaughtException(thread, e.withSuppressed(t))
            }
        }
        val thread = Thread.currentThread()
        // Runs even when every handler succeeds.
        thread.uncaughtExceptionHandler.uncaughtException(thread, e)
    }
}
