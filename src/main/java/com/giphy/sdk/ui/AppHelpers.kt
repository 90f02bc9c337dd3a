package com.giphy.sdk.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

/**
 * Small app-wide helpers: system services, background work with a main-thread callback,
 * confirmation dialogs and unit conversions.
 */
object AppHelpers {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Runs [task] off the main thread and hands its result to [callback] on the main thread; a failed task gives null. */
    fun <R> runInBackground(task: () -> R?, callback: (R?) -> Unit) = LocalFiles.run(task, callback)

    /** Runs [task] on [input] off the main thread and hands its result to [callback] on the main thread. */
    fun <T, R : Any> runInBackground(input: T, task: (T) -> R?, callback: (R) -> Unit) =
        LocalFiles.run({ task(input) }) { if (it != null) callback(it) }

    /** Runs [block]; true when it returned normally, false when it threw. */
    fun succeeds(block: () -> Unit): Boolean = try {
        block()
        true
    } catch (e: Exception) {
        false
    }

    /** Shows a confirmation dialog; the positive button answers true, the negative one false. */
    fun showConfirmDialog(
        activity: Activity,
        message: String,
        onAnswer: (Boolean) -> Unit,
        positive: String,
        negative: String,
        cancelable: Boolean
    ): AlertDialog = SimpleDialogFactory.showDialog(activity, message, onAnswer, positive, negative, cancelable)

    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        mainHandler.postDelayed(block, delayMillis)
    }

    /** dp to pixels. */
    fun dpToPx(dp: Int): Float = dp.dp

    fun fromHtml(html: String, flags: Int): Spanned = HtmlCompat.fromHtml(html, flags)

    fun repeatTimes(times: Int, action: (Int) -> Unit) = repeat(times, action)
}
