package com.giphy.sdk.ui;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatchers pingback work runs on.
 */
public final class CoroutineDispatchers {
    /**
     * Read once when the class loads, so every user shares the same dispatcher.
     */
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
