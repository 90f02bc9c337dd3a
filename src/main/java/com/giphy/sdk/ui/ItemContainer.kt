package com.giphy.sdk.ui

/**
 * Holds items that must be disposed of when no longer used.
 */
interface ItemContainer {
    fun dispose()

    /**
     * Disposes only the given items; the list may hold elements of any type.
     */
    fun dispose(items: List<*>)
}
