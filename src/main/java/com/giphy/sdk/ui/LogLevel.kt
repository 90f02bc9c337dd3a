package com.giphy.sdk.ui

/**
 * Declaration order matters. LevelLogger compares by it, so NONE silences debug, info and error.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
