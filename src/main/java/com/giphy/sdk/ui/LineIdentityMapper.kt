/*
 * Maps each line to itself unchanged, for callers that need a string-to-string function that does
 * nothing.
 */
package com.giphy.sdk.ui

object LineIdentityMapper : UnaryFunction<String, String> {
    operator override fun invoke(line: String): String {
        return line
    }
}
