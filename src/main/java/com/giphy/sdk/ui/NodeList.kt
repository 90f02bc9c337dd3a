package com.giphy.sdk.ui

/**
 * Head of the list of a job's completion handlers; as a state it is an active job.
 */
class NodeList : LinkedListNode(), Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList get() = this

    /**
     * Lists the handlers after the given state name, e.g. "List{Active}[handler, handler]".
     */
    fun describe(state: String): String = buildString {
        append("List{").append(state).append("}[")
        var node = _next
        var first = true
        // Stops back at the head or at a link that is not a node, such as a removed marker.
        while (node !== this@NodeList && node is LinkedListNode) {
            // Only handlers are listed; other nodes are skipped.
            if (node is NodeBase) {
                if (!first) append(", ")
                first = false
                append(node)
            }
            node = node._next
        }
        append("]")
    }

    /**
     * The handler listing appears only with DebugFlags on.
     */
    override fun toString(): String = if (DebugFlags.enabled) describe("Active") else super.toString()
}
