/*
 * Gives random-access, read-only view of itemCount elements of list, starting at offset.
 */
package com.giphy.sdk.ui

import java.util.RandomAccess

internal class SubList<E>(val list: List<E>) : AbstractList<E>(), RandomAccess {
	private var offset: Int = 0
	private var itemCount: Int = 0
	override val size get() = itemCount

	override operator fun get(index: Int): E {
		// Bounds are checked against the window; offset 3 and itemCount 2 map index 1 to list[4].
		if (index < 0 || index >= itemCount) {
			throw IndexOutOfBoundsException("index: $index, size: $itemCount")
		}
		return list[offset + index]
	}
}
