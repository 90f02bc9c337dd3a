package com.giphy.sdk.ui

/**
 * The condition of a conditional add: it holds while [node] is still in the [decision] state.
 */
interface ConsensusDecision {
    val node: JobSupport
    /**
     * Any value, null included, can be the expected state.
     */
    val decision: Any?
}
