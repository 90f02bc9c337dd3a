package com.giphy.sdk.ui

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Starts with a core of capacity 8. When a core is full or frozen, operations move _cur to the
 * next core and retry.
 */
public open class LockFreeList<E : Any>(singleConsumer:Boolean) {
    @Volatile
    @JvmField
    public var _cur: Any = LockFreeTaskQueueCore<E>(8, singleConsumer)

    public fun close() {
        while (true) {
            val cur = _cur as LockFreeTaskQueueCore<E>
            if (cur.close()) return
            // Move on to the next core and retry
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }
    
    /**
     * The final mask handles wraparound: a tail of 1 and a head of 0x3fffffff give 2.
     */
    public val size: Int get() {
        val state = (_cur as LockFreeTaskQueueCore<E>)._state
        // Tail index is kept in bits 30..59, head index in bits 0..29
        return (((state and LockFreeTaskQueueCore.TAIL_MASK) shr LockFreeTaskQueueCore.TAIL_SHIFT).toInt() - ((state and LockFreeTaskQueueCore.HEAD_MASK) shr 0).toInt()) and LockFreeTaskQueueCore.MAX_INDEX
    }
    /**
     * Adds last item to this list.
     */
    public fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as LockFreeTaskQueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true
                // Move on to the next core and retry
                1 -> curUpdater.compareAndSet(this, cur, cur.next())
                // Result 2 rejects the element, and the caller gets false.
                2 -> return false
            }
        }
    }

    /**
     * Removes first element from this list.
     */
    public fun removeFirstOrNull(): E? {
        while (true) {
            val cur = _cur as LockFreeTaskQueueCore<E>
            val result = cur.removeFirstOrNull()
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return result as E?
            }
            // REMOVE_FROZEN is never returned; instead the loop moves on to the core's successor.
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    public companion object {
        @JvmField
        public val curUpdater: AtomicReferenceFieldUpdater<LockFreeList<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeList::class.java, Any::class.java, "_cur")
    }

}
