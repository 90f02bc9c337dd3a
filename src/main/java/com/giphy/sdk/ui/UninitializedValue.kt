package com.giphy.sdk.ui

/**
 * Marks a lazy value that has not been computed yet, so that a computed null is still cached.
 */
object UninitializedValue
