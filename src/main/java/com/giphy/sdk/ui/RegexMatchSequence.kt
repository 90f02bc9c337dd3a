/*
 * Yields the ranges of input between matches, like a split, where getNextMatch returns each match
 * as (index, length) from a search position. The iterator keeps nextState at -1 when the next item
 * is not yet computed, 0 when exhausted and 1 when an item is ready. hasNext and next run calcNext
 * lazily, and next resets the state so each item is computed once. For "a,b" with a comma matcher,
 * the items are 0..0 and then 2..2.
 */
package com.giphy.sdk.ui

/**
 * A sequence of the ranges between the matches found by [getNextMatch]
 * @param input The sequence of chars
 * */
class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) :Sequence<IntRange>{
    /**
     * Implementation  of iterator
     * */
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1
        var nextItem: IntRange? = null
        var count = 0
        var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        var nextStartIndex = nextSearchIndex

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // count rises only when limit is positive; with limit 2, the second call returns
                // the rest of the input as one range.
                if (limit > 0 && ++count >= limit || nextSearchIndex > input.length) {
                    nextItem = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = nextStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = (nextStartIndex until index)
                        nextStartIndex = index + length
                        // A zero-length match moves the search on by one so the same spot is not
                        // found again.
                        nextSearchIndex = nextStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
           return result
        }
    }
}
