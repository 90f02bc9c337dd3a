/*
 * Adapts a Kotlin lambda to Runnable, invoking it once per run call.
 */
package com.giphy.sdk.ui

class RunnableAction(private val action: () -> Unit) : Runnable {

    override fun run() {
        action.invoke()
    }
}
