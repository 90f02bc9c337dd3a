package com.giphy.sdk.ui

/**
 * Not yet completed state that keeps its handler list.
 */
interface IncompleteState {
    /**
     * Never null here, unlike Incomplete.list.
     */
    val list: NodeList
    fun isRemoved(): Boolean
}
