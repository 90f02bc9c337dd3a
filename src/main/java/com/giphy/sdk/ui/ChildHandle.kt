package com.giphy.sdk.ui

/**
 * Disposable link to a child that is told when the child is cancelled.
 */
internal interface ChildHandle : DisposableHandle {
    fun childCancelled(cause: Throwable): Boolean
}
