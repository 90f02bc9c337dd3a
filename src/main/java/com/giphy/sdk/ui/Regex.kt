package com.giphy.sdk.ui

import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Represents an immutable regular expression. It can be used for splitting strings.
 */
@Suppress("RedundantVisibilityModifier")
public class Regex public constructor(pattern: String) : Serializable {

    public val nativePattern: Pattern = Pattern.compile(pattern)

    /**
     * A limit of 0 means no limit. Otherwise at most limit parts are returned, and the last holds
     * the unsplit rest: "a:b:c" on ":" with limit 2 gives [a, b:c].
     */
    public fun split(sequence: CharSequence, limit: Int): List<String> {
        require(limit >= 0) { "Limit must be non-negative, but was $limit." }
        val matcher = nativePattern.matcher(sequence)
        // With no match, or a limit of 1, the whole input comes back as one element.
        if (!matcher.find() || limit == 1) return listOf(sequence.toString())

        // This is only the initial capacity, capped at 10.
        val result = ArrayList<String>(if (limit > 0) limit.coerceAtMost(10) else 10)
        var lastStart = 0
        // Stops after limit - 1 pieces so the tail goes into the last one.
        do {
            result.add(sequence.subSequence(lastStart, matcher.start()).toString())
            lastStart = matcher.end()
        } while ((limit <= 0 || result.size != limit - 1) && matcher.find())

        // Trailing empty pieces are kept: "a:" gives [a, ""].
        result.add(sequence.subSequence(lastStart, sequence.length).toString())

        return result
    }

    /**
     * Returns the string representation of this regular expression, i.e. the source pattern used to
     * create this regular expression.
     */
    public override fun toString(): String = nativePattern.toString()
}
