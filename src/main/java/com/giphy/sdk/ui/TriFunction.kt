/*
 * Function type with one method, apply2, that takes three arguments and returns R.
 */
package com.giphy.sdk.ui

interface TriFunction<P1, P2, P3, R> : Function<R> {
    fun apply2(p1: P1, p2: P2, p3: P3): R
}
