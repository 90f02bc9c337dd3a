package com.giphy.sdk.ui

/**
 * Logger in use until one is set: it logs nothing.
 */
class DefaultLogger : Logger2(LogLevel.NONE)
