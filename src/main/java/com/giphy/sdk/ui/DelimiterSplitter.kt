/*
 * Returns the slice of the held text that a given index range covers.
 */
package com.giphy.sdk.ui

import kotlin.jvm.internal.Lambda

class DelimiterSplitter(val input: CharSequence) : Lambda<String>(1),
    (IntRange) -> String {
    override fun invoke(range: IntRange): String {
        return input.substring(range)
    }
}
