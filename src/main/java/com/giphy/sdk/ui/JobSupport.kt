package com.giphy.sdk.ui

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * State of a job that is new (not started) and has no handlers.
 */
internal val EmptyNew = EmptyState(false)

/**
 * A job whose whole state is one object, changed by compare-and-set through [STATE]: an
 * [Incomplete] while it runs, its result once it has completed.
 */
abstract class JobSupport : Job {
    // Volatile so a state swapped in through STATE on one thread is seen by readers on others. A
    // new job starts as EmptyNew.
    @Volatile
    @JvmField
    var state: Any? = EmptyNew

    /**
     * A child failed with [cause]; returns true when this job handles it.
     */
    abstract fun cancelFromChild(cause: Throwable): Boolean

    companion object {
        /**
         * The updater finds the field by the name "state", so renaming the property breaks it.
         */
        @JvmField
        val STATE: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}
