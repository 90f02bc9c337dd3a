/*
 * Lets a throwable type make a copy typed as itself.
 */
package com.giphy.sdk.ui

interface ThrowableCopyable<T> where T: Throwable, T: ThrowableCopyable<T> {
    fun createCopy(): T
}
