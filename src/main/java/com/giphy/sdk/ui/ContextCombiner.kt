package com.giphy.sdk.ui

/**
 * Adds the elements of [context] to [self]; an element replaces the one of the same key.
 */
fun combine(self: CoroutineContext, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) self else context.fold(self) { acc, element ->
        val rest = acc.minusKey(element.key)
        // Removing the key first keeps each key once and moves the new element to the end. For
        // example, [A, B] plus A' gives [B, A'].
        if (rest === EmptyCoroutineContext) element else ElementChain(rest, element)
    }

/**
 * A context of two or more elements: the context on the [left] and the [element] added last.
 */
class ElementChain(private val left: CoroutineContext, private val element: CoroutineContext.Element) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Adding goes through combine, so a later element replaces an earlier one of the same key.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = combine(this, context)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> ElementChain(newLeft, element)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
