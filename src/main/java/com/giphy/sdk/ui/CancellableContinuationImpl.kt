package com.giphy.sdk.ui

/**
 * A continuation that can be cancelled together with its parent job; it keeps the handle of its
 * registration with the parent until it is released.
 */
class CancellableContinuationImpl<in T> {
    /**
     * Volatile so that a handle set or cleared on one thread is seen by the others.
     */
    @Volatile
    @JvmField
    var _parentHandle: Any? = null
}
