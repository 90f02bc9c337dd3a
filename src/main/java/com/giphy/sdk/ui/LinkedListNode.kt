package com.giphy.sdk.ui

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a circular doubly linked list whose forward links are changed by compare-and-set.
 * A lone node links to itself. [_next] holds the next node, a [RemovedNodeRef] once this node is
 * unlinked, or an operation descriptor while a conditional add is in progress.
 */
open class LinkedListNode {
    @Volatile
    @JvmField
    var _next: Any = this

    @Volatile
    @JvmField
    var _prev: LinkedListNode = this

    /**
     * Completes adding this node in front of [next]: [next] now links back to this node.
     */
    fun finishAdd(next: LinkedListNode) {
        next._prev = this
    }

    /**
     * Takes this node out of its list; a node already taken out stays out. An add in progress
     * after this node is finished first.
     */
    fun unlink() {
        while (true) {
            val next = when (val link = _next) {
                is RemovedNodeRef -> return
                is OpDescriptor -> {
                    // An add after this node is under way; it is finished first so the new node is
                    // not lost, then the link is read again.
                    link.prepare(this)
                    continue
                }
                else -> link as LinkedListNode
            }
            // Marking _next as removed first stops any add after this node. A failed CAS means
            // _next changed, so the loop reads it again.
            if (!nextUpdater.compareAndSet(this, next, RemovedNodeRef(next))) continue
            val prev = _prev
            // This may fail when prev no longer points here; the result is ignored.
            nextUpdater.compareAndSet(prev, this, next)
            // The back link is set even when the CAS above failed.
            next._prev = prev
            return
        }
    }

    /**
     * Adds [newNode] after this node when the operation's decision allows it.
     */
    abstract class ConditionalAdd(@JvmField val newNode: LinkedListNode) : ConsensusOperation<LinkedListNode>() {
        @JvmField
        var oldNext: LinkedListNode? = null
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LinkedListNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode::class.java, Any::class.java, "_next")
    }
}
