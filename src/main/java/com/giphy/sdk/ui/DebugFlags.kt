package com.giphy.sdk.ui

/**
 * Debug switches of the coroutine machinery, read once from the system properties
 * "kotlinx.coroutines.debug" ("auto" follows the JVM's -ea flag, "on" or "" turns it on) and
 * "kotlinx.coroutines.stacktrace.recovery".
 */
internal object DebugFlags {
    @JvmField
    val assertions: Boolean = DebugFlags::class.java.desiredAssertionStatus()

    @JvmField
    val enabled: Boolean = when (System.getProperty("kotlinx.coroutines.debug")) {
        // When unset or "auto", debug follows whether assertions are enabled for this class, that
        // is, -ea.
        null, "auto" -> assertions
        "on", "" -> true
        else -> false
    }

    /**
     * Recovery is on unless the property is exactly "false", and only while debug is enabled.
     */
    @JvmField
    val stackTraceRecovery: Boolean =
        enabled && System.getProperty("kotlinx.coroutines.stacktrace.recovery") != "false"
}
