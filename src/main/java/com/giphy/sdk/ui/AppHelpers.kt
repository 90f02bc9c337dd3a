package com.giphy.sdk.ui

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

/**
 * Small app-wide helpers: system services, background work with a main-thread callback and
 * delayed work on the main thread.
 */
object AppHelpers {

    /**
     * Bound to the main looper, so every block given to runDelayed runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Runs [task] on [input] off the main thread and hands its result to [callback] on the main thread. */
    fun <T, R : Any> runInBackground(input: T, task: (T) -> R?, callback: (R) -> Unit) =
        LocalFiles.run({ task(input) }) { if (it != null) callback(it) }

    /** Runs [block]; true when it returned normally, false when it threw. */
    fun succeeds(block: () -> Unit): Boolean = try {
        block()
        true
    } catch (e: Exception) {
        // Any Exception counts as failure and is dropped; an Error is not caught and still
        // propagates.
        false
    }

    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        // No handle is returned, so a posted block cannot be cancelled from here.
        mainHandler.postDelayed(block, delayMillis)
    }
}
