/*
 * Internal Error that carries a required message and an underlying cause.
 */
package com.giphy.sdk.ui

internal class CoroutineFailure(message: String, cause: Throwable) :
    Error(message, cause)
