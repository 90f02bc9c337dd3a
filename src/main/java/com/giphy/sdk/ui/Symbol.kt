package com.giphy.sdk.ui

/**
 * A unique marker value, compared by identity and printed as its name in angle brackets.
 */
class Symbol(@JvmField val symbol: String) {
    /**
     * Example: Symbol("DONE") prints as <DONE>.
     */
    override fun toString(): String = "<$symbol>"
}
