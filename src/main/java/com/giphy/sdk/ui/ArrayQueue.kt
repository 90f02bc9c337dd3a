/*
 * Exposes a 16-slot array and head and tail indices as public fields.
 */
package com.giphy.sdk.ui

open class ArrayQueue<T> {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}
