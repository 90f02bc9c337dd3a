package com.giphy.sdk.ui

/**
 * Logger in use until one is set: it logs nothing.
 */
class DefaultLogger : LevelLogger(LogLevel.NONE)
