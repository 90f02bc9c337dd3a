/*
 * A throwable carrying only a message, with no cause attached.
 */
package com.giphy.sdk.ui

class LoadFailure(message: String) : Throwable(message)
