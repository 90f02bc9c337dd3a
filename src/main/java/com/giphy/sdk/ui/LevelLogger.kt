/*
 * Writes messages to standard error when their level is at or above the logger's level.
 */
package com.giphy.sdk.ui

abstract class LevelLogger(var level: LogLevel) {

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun error(msg: String) = log(LogLevel.ERROR, msg)

    fun log(lvl: LogLevel, msg: String) {
            if (isEnabled(lvl)) System.err.println("should not see this - $lvl - $msg")
    }

    /**
     * Compares by enum order, so level INFO passes INFO and ERROR but not DEBUG.
     */
    fun isEnabled(lvl: LogLevel) = level <= lvl
}
