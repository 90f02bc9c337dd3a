package com.giphy.sdk.ui

class EmptyContext : CoroutineContextProvider {

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    companion object {
        val instance = EmptyContext()
    }
}
