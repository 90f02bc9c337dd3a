/*
 * Iterates an array's elements in index order.
 */
package com.giphy.sdk.ui

import java.util.NoSuchElementException

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
	private var position: Int = 0

	override fun hasNext(): Boolean = position < array.size

	override fun next(): T {
		try {
			return array[position++]
		} catch (e: ArrayIndexOutOfBoundsException) {
			// Undoes the increment, so a failed next() leaves position unchanged.
			position--
			throw NoSuchElementException(e.message)
		}
	}
}
