/*
 * Function type with six contravariant parameters and a covariant result.
 */
package com.giphy.sdk.ui

interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
