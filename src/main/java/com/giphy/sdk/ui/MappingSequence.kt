/*
 * Lazy sequence that transforms each source element only when it is pulled, and every iterator()
 * call starts a new source iterator.
 */
package com.giphy.sdk.ui

class MappingSequence<T, R>(val source: Sequence<out T>, val transform: UnaryFunction<T, R>) : Sequence<R> {

    override fun iterator(): Iterator<R> = object: Iterator<R>{

        val sourceIterator = source.iterator()
        override fun hasNext() = sourceIterator.hasNext()
        override fun next() = transform.invoke(sourceIterator.next())

    }

}
