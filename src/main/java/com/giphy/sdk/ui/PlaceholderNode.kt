/*
 * Incomplete state that wraps a node list and never reports itself removed; with debug flags on,
 * it describes itself as "New".
 */
package com.giphy.sdk.ui

internal class PlaceholderNode(
    override val list: NodeList
) : IncompleteState {
    override fun isRemoved(): Boolean = false

    override fun toString(): String =
        if (DebugFlags.enabled) list.describe("New") else super.toString()
}
