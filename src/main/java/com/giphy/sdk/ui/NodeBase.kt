package com.giphy.sdk.ui

/**
 * A completion handler kept in a job's handler list; it is called with the cause of completion,
 * or null when the job completed normally.
 */
abstract class NodeBase : LinkedListNode(), (Throwable?) -> Unit {
    /**
     * cause is null on normal completion, so every handler must accept both cases.
     */
    abstract override fun invoke(cause: Throwable?)

    /**
     * Called when the job is cancelled; handlers that only care about completion ignore it.
     */
    open fun onCancelled(cause: Throwable?) {}

    /**
     * Called so that a child's handler can pass the cancellation on to its parent; others ignore it.
     */
    open fun cancelParent(cause: Throwable?) {}
}
