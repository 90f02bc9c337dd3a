/*
 * Empty abstract base for internal dispatchers that are also coroutine scopes.
 */
package com.giphy.sdk.ui

import kotlinx.coroutines.CoroutineScope

internal abstract class BaseDispatcher : CoroutineScope {
}
