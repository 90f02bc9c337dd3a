/*
 * Copies a collection into an Array, either a new one or one the caller supplies, and follows the
 * iterator rather than the reported size. The result grows by about half when the iterator
 * outlasts size, and is trimmed or null-marked when the iterator ends early.
 */
package com.giphy.sdk.ui

import java.lang.reflect.Array as JArray

@PublishedApi
internal fun toArray(collection: Collection<*>): kotlin.Array<out Any?> {
    val size = collection.size
    if (size == 0) return EMPTY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = kotlin.arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // Check if collection has more elements
            if (!iterator.hasNext()) return result
            // We'll have to grow result
            var newSize = (i * 3 + 1).ushr(1)
            // newSize comes from (i*3+1) ushr 1, so i = 4 gives 13 ushr 1 = 6. If wrapped
            // arithmetic leaves newSize no larger than i, the size is capped at Int.MAX_VALUE - 2,
            // and OutOfMemoryError is thrown if i has already reached that cap.
            if (newSize <= i) { // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) return result.copyOf(i)
    }
}

@PublishedApi
internal fun toArrayInto(collection: Collection<*>, array: kotlin.Array<Any?>?): kotlin.Array<out Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array else JArray.newInstance(array.javaClass.componentType, size) as kotlin.Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // Check if collection has more elements
            if (!iterator.hasNext()) return result
            // We'll have to grow result
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) { // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // check if resulted array instance filled
            if (result === array) {
                // Following the Collection.toArray(T[]) convention, the slot after the last
                // element is set to null when the caller's own array is returned.
                result[i] = null
                return result
            }
            // trim to real size
            return result.copyOf(i)
        }
    }
}


@PublishedApi
internal val EMPTY: Array<Any?> = emptyArray<Any?>()
