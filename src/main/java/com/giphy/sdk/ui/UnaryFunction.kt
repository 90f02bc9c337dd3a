package com.giphy.sdk.ui

/**
 * Single-argument function. The input is contravariant and the result covariant.
 */
interface UnaryFunction<in P1, out R> : (P1) -> R {
    /**
     * The body of the function.
     * @param p1 the value of the first parameter
     * @return the function result
     */
    override fun invoke(p1: P1): R
}
