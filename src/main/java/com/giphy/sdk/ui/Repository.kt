package com.giphy.sdk.ui

/**
 * Owner of a container whose items are disposed of together or in part.
 */
interface Repository {
    /**
     * Read-only property; implementers choose whether the same container comes back each time.
     */
    val container: ItemContainer
}
