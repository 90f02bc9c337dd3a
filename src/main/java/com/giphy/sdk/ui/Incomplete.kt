package com.giphy.sdk.ui

/**
 * State of a job that has not completed yet.
 */
interface Incomplete {
    val isActive: Boolean

    /**
     * The list of completion handlers, or null while the state holds none or one.
     */
    val list: NodeList?
}
