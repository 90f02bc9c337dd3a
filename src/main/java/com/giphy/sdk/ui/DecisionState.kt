/*
 * Holds one shared Symbol marker named NO_DECISION, for use as a sentinel.
 */
package com.giphy.sdk.ui

object DecisionState {
    val NO_DECISION: Any = Symbol("NO_DECISION")
}
