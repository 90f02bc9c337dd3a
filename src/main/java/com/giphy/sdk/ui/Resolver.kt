/*
 * Function from T to R that also offers an indexed get and a factory.
 */
package com.giphy.sdk.ui

interface Resolver<T, R> : Provider<R>, UnaryFunction<T, R> {

    fun get(index: T): R

    val factory: Factory<T, R>

    interface Factory<T, R> : Mapper, UnaryFunction<T, R>
}
