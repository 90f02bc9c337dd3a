package com.giphy.sdk.ui

/**
 * One fixed-size ring of a task queue (capacity a power of two, one slot kept free). [_state]
 * holds the head index in bits 0..29, the tail index in bits 30..59 and the frozen and closed
 * flags. A full core freezes and [next] hands over its elements to a core twice as large.
 */
class LockFreeTaskQueueCore<E : Any>(private val capacity: Int, private val singleConsumer: Boolean) {
    private val mask = capacity - 1
    private val array = arrayOfNulls<Any>(capacity)
    private var nextCore: LockFreeTaskQueueCore<E>? = null

    @Volatile
    @JvmField
    var _state: Long = 0L

    private val head: Int get() = (_state and HEAD_MASK).toInt()
    private val tail: Int get() = ((_state and TAIL_MASK) shr TAIL_SHIFT).toInt()

    private fun setIndices(head: Int, tail: Int) {
        // Keeps the frozen and closed flags and replaces both indices.
        _state = (_state and (FROZEN or CLOSED)) or head.toLong() or (tail.toLong() shl TAIL_SHIFT)
    }

    /**
     * Closes this core; false when it is frozen, so the caller must close the next one.
     */
    @Synchronized
    fun close(): Boolean {
        if (_state and CLOSED != 0L) return true
        if (_state and FROZEN != 0L) return false
        _state = _state or CLOSED
        return true
    }

    /**
     * Returns 0 when added, 1 when this core is frozen or full, 2 when it is closed.
     */
    @Synchronized
    fun addLast(element: E): Int {
        if (_state and CLOSED != 0L) return 2
        if (_state and FROZEN != 0L) return 1
        val head = head
        val tail = tail
        // With capacity 8, head 0 and tail 6, (6 + 2) and 7 == 0, so the core freezes instead of
        // storing.
        if ((tail + 2) and mask == head and mask) {
            _state = _state or FROZEN
            return 1
        }
        array[tail and mask] = element
        // Indices wrap at MAX_INDEX so they fit their 30-bit fields; the slot itself is index and
        // mask.
        setIndices(head, (tail + 1) and MAX_INDEX)
        return 0
    }

    /**
     * Returns the first element, null when empty, or [REMOVE_FROZEN] once this core is frozen.
     */
    @Synchronized
    fun removeFirstOrNull(): Any? {
        // Once frozen, the elements belong to the next core, so the caller must move on to it.
        if (_state and FROZEN != 0L) return REMOVE_FROZEN
        val head = head
        if (head == tail) return null
        val element = array[head and mask]
        // Clears the slot so the queue no longer holds the removed element.
        array[head and mask] = null
        setIndices((head + 1) and MAX_INDEX, tail)
        return element
    }

    /**
     * Freezes this core and returns the core that holds its elements from now on.
     */
    @Synchronized
    fun next(): LockFreeTaskQueueCore<E> {
        _state = _state or FROZEN
        // A second call returns the same core, so the elements are copied only once.
        nextCore?.let { return it }
        val next = LockFreeTaskQueueCore<E>(capacity * 2, singleConsumer)
        var index = head
        while (index != tail) {
            // Copied in order from head, so the new core starts at index 0.
            next.array[next.tail] = array[index and mask]
            next.setIndices(0, next.tail + 1)
            index = (index + 1) and MAX_INDEX
        }
        // A closed core passes its closed flag on to the new one.
        next._state = next._state or (_state and CLOSED)
        nextCore = next
        return next
    }

    companion object {
        internal const val HEAD_MASK = 0x3fffffffL
        /**
         * Bits 30..59; with TAIL_SHIFT 30, a tail of 5 is stored as 5 shl 30.
         */
        internal const val TAIL_MASK = 0xfffffffc0000000L
        internal const val TAIL_SHIFT = 30
        private const val FROZEN = 1L shl 60
        private const val CLOSED = 1L shl 61
        /**
         * This is 2^30 - 1, the largest index; past it, indices wrap to 0.
         */
        internal const val MAX_INDEX = 0x3fffffff

        @JvmField
        val REMOVE_FROZEN = Symbol("REMOVE_FROZEN")
    }
}
