package com.giphy.sdk.ui

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle

/**
 * A background job. Conceptually, a job is a cancellable thing with a life-cycle.
 * It can be started, observed for completion and have child jobs attached to it.
 **/
public interface Job : CoroutineContext.Element {
    /**
     * Returns `true` when this job is active -- it was already started and has not completed nor was cancelled yet.
     **/
    public val isActive: Boolean

    /**
     * Starts coroutine related to this job (if any) if it was not started yet.
     * The result is `true` if this invocation actually started coroutine or `false`
     * if it was already started or completed.
     */
    public fun start(): Boolean

    /**
     * Invokes the given handler when this job completes.
     *
     * @param onCancelling whether the handler is invoked already when the job starts cancelling.
     * @param invokeImmediately whether the handler is invoked immediately if the job is already complete.
     * @param handler the handler, receiving the cancellation cause or `null`.
     */
    public fun invokeOnCompletion(
        onCancelling:Boolean ,
        invokeImmediately:Boolean,
        handler: (cause: Throwable?) -> Unit): DisposableHandle

    /**
     * Attaches child job to this job and returns a handle for the registration of this child.
     */
    public fun attachChild(child: ListenerRegistrar): ChildHandle

    /**
     * Returns the exception that signals the completion of this job.
     */
    public fun getCancellationException():CancellationException

    /**
     * The named companion is the context key, so context[Job] returns the job element stored in a
     * context.
     */
    public companion object Key : CoroutineContext.Key<Job> {
        init {
            // Initializes CoroutineExceptionHandler together with this key
            CoroutineExceptionHandler
        }
    }

}
