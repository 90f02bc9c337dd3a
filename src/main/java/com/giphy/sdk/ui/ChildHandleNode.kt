/*
 * Job node that links a job to a registrar. When invoked, it passes the job to the registrar
 * through setCallback and ignores the cause.
 */
package com.giphy.sdk.ui

import java.util.concurrent.CancellationException

internal class ChildHandleNode(
        job: JobSupport,
        private val parent: ListenerRegistrar
) : JobNode<JobSupport>(job), ChildHandle {
    override fun invoke(cause: Throwable?) {
        cancelParent(cause)
    }

    /**
     * A CancellationException returns true without being forwarded, and any other cause goes to
     * job.cancelFromChild.
     */
    override fun childCancelled(cause: Throwable): Boolean =
            if (cause !is CancellationException) job.cancelFromChild(cause) else true

    override fun cancelParent(cause: Throwable?) {
        parent.setCallback(job)
    }

    override fun toString(): String = "ChildHandle[$parent]"
}
