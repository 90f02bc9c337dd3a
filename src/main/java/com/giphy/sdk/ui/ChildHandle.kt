/*
 * Disposable handle with a childCancelled callback that takes the cause and returns a Boolean.
 */
package com.giphy.sdk.ui

import kotlinx.coroutines.DisposableHandle

interface ChildHandle : DisposableHandle {
    fun childCancelled(cause: Throwable): Boolean
}
