/*
 * Exception type built from a message alone, with no cause.
 */
package com.giphy.sdk.ui

internal class FailureException constructor(message: String) : Exception(message)
