/*
 * Enum of three thread-safety modes: SYNCHRONIZED, PUBLICATION and NONE.
 */
package com.giphy.sdk.ui

internal enum class ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE,
}
