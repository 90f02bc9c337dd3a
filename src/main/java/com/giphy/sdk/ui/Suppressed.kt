package com.giphy.sdk.ui

/**
 * Attaches [other] to this exception as suppressed and returns this exception.
 */
fun Throwable.withSuppressed(other: Throwable): Throwable = apply { addSuppressed(other) }
