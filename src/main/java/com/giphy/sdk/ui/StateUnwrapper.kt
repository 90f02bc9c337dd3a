/*
 * Returns the node held by a RemovedNodeRef, or the value itself cast to LinkedListNode.
 */
package com.giphy.sdk.ui

object StateUnwrapper {
    @JvmField
    val CONDITION_FALSE_STATE: Any = Symbol("CONDITION_FALSE")

    @JvmStatic
    fun unwrap(any: Any): LinkedListNode {
        return (any as? RemovedNodeRef)?.node ?: any as LinkedListNode
    }
}
