package com.giphy.sdk.ui

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.Job

/**
 * A [CancellationException] that carries the [Job] that was cancelled.
 */
@Suppress("RedundantVisibilityModifier")
class JobCancellationException(
    message: String,
    cause: Throwable?,
    /**
     * The job that was cancelled.
     */
    @JvmField
    @Suppress("RedundantVisibilityModifier")
    public val job: Job
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
    /**
     * The superclass constructor takes only a message, so the cause is attached here.
     */
    init {
        if (cause != null) initCause(cause)
    }

    // message is never null in fact
    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message &&
                other.job == job && other.cause == cause

    /**
     * Uses the same message, job and cause as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    /**
     * Appends the job to the standard message.
     */
    override fun toString(): String =
        "${super.toString()}; job=$job"

    /**
     * Creates a copy of this exception, with this exception as its cause, when
     * [DebugFlags.stackTraceRecovery] is enabled; otherwise returns null.
     */
    override fun createCopy(): JobCancellationException? {
        if (!DebugFlags.stackTraceRecovery) return null
        return JobCancellationException(message!!, this, job)
    }

    /**
     * Without stack trace recovery, super is skipped and no stack trace is captured, which avoids
     * the capture cost.
     */
    override fun fillInStackTrace(): Throwable {
        return if (DebugFlags.stackTraceRecovery) {
            super.fillInStackTrace()
        } else {
            this
        }
    }
}
