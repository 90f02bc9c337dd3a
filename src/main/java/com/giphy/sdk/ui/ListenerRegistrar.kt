package com.giphy.sdk.ui

/**
 * A child job that listens to its parent: the parent passes itself on when it is cancelled.
 */
interface ListenerRegistrar {
    /**
     * The parent job this child listens to is passed in here.
     */
    fun setCallback(job: JobSupport)
}
