/*
 * Base for emitters whose emit call may suspend for each value.
 */
package com.giphy.sdk.ui

abstract class SuspendEmitter<T> {
    abstract suspend fun emit(value: T)
}
