package com.giphy.sdk.ui

/**
 * Put in the next link of a removed node; it keeps the node that followed it.
 */
class RemovedNodeRef(@JvmField val node: LinkedListNode) {
    /**
     * Printed as Removed[...] around the node that followed.
     */
    override fun toString(): String = "Removed[$node]"
}
