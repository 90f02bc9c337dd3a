/*
 * Base class for handlers that a job keeps either as its whole state or as an entry in its node
 * list. dispose detaches this node. If the job's state is this node alone, the state is swapped to
 * EmptyNew by compare-and-set. If the state is an incomplete state with a list, the node unlinks
 * itself. Otherwise nothing is done.
 */
package com.giphy.sdk.ui

import kotlinx.coroutines.DisposableHandle

abstract class JobNode<out J : Job>(
        job: J
) : NodeBase(), DisposableHandle, Incomplete {
        val job: J = job
        /**
         * When a single node is the job's state, the job reads as active and has no list yet.
         */
        override val isActive: Boolean get() = true
        override val list: NodeList? get() = null
        override fun dispose() {
                val job = this.job as JobSupport
                while (true) {
                        val state = job.state
                        if (state !is JobNode<*>) {
                                if (state is Incomplete) {
                                        if (state.list != null) unlink()
                                }
                                return
                        }
                        if (state !== this) return // nothing to do, this node was already removed
                        // A failed compare-and-set means the state changed concurrently, so the
                        // loop reads the state again.
                        if (JobSupport.STATE.compareAndSet(job, state, EmptyNew)) return // successfully removed
                }
        }
}
