/*
 * Writes a message to Android's log at the given level. It walks the current stack past the
 * logging frames to find the caller, and replaces a null or blank tag with "AppLogs".
 */
package com.giphy.sdk.ui

import android.util.Log

object Logger {
    @JvmField
    val instance = this

    fun log(
        level: Int,
        tag: String?,
        message: Any?
    ) {
        var tag = tag
        val callStack = Thread.currentThread().stackTrace
        // Starts at frame four and skips frames in this object or in methods whose names begin
        // with "log", stopping at the first other frame.
        var i = 4
        while (i < callStack.size) {
            if (callStack[i].className == this.javaClass.name || callStack[i].methodName.startsWith(
                    "log",
                    false
                )
            ) {
                i++
            } else {
                break
            }
        }
        // the index is -1 when no frame outside the logger was found
        val caller = callStack[if (i >= callStack.size) -1 else i]
        if (tag.isNullOrBlank()) {
            tag = "AppLogs"
            if (tag.isNullOrBlank()) {
                tag = caller.className
                val index = tag.indexOf(".")
                if (index != -1) {
                    tag = tag.substring(index + 1, tag.length)
                }
            }
        }
        // The message goes through toString, so a null message is logged as "null".
        Log.println(level, tag, message.toString())
    }
}
