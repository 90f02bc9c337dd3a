package com.giphy.sdk.ui

/**
 * Lets a Provider run where a Runnable is required.
 */
class RunnableAction(private val action: Provider) : Runnable {

    override fun run() {
        action.invoke()
    }
}
