/*
 * Plain runtime exception, thrown with or without a message.
 */
package com.giphy.sdk.ui

class RuntimeExceptionWrapper: RuntimeException {
    constructor() : super()
    @Suppress("unused")
    constructor(message: String) : super(message)
}
