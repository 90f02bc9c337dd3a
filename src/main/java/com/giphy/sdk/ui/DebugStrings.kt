package com.giphy.sdk.ui

/**
 * The identity hash of [obj] in hex, which tells apart instances of one class in debug strings.
 */
fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

/**
 * The simple name of the class of [obj].
 */
fun classSimpleName(obj: Any): String = obj::class.java.simpleName

/**
 * Property form, so one can write obj.classSimpleName.
 */
val Any.classSimpleName: String get() = classSimpleName(this)
