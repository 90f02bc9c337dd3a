package com.giphy.sdk.ui

/**
 * An operation placed in a node's link while it runs; other threads that meet it help finish it.
 */
abstract class OpDescriptor {
    /**
     * Decides the operation for the [affected] node and applies it; returns null on success.
     */
    abstract fun prepare(affected: Any?): Any?

    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}"
}
