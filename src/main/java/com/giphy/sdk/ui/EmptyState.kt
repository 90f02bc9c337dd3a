/*
 * Incomplete state with no listener list, whose activeness is fixed when it is constructed.
 */
package com.giphy.sdk.ui

internal class EmptyState(val active: Boolean) : Incomplete {
    override val isActive: Boolean get() = active
    override val list: NodeList? get() = null
    override fun toString(): String = "Empty{${if (active) "Active" else "New"}}"
}
