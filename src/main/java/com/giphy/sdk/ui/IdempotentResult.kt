/*
 * Holds a mutable result value. Its string form is fixed and ignores that value.
 */
package com.giphy.sdk.ui

class IdempotentResult {

    var value: Any? = null

    override fun toString(): String = "CompletedIdempotentResult[null]"
}
