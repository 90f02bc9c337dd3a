package com.giphy.sdk.ui

/**
 * Adds no members to CoroutineContextProvider.
 */
internal abstract class BaseDispatcher : CoroutineContextProvider {
}
