/*
 * Declares a covariant source of elements, read through iterator().
 */
package com.giphy.sdk.ui

public interface Sequence<out T> {

    public operator fun iterator(): Iterator<T>

}
