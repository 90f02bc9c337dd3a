package com.brarazo.clouddiarysecure

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run while background work finishes, until [condition] holds. */
fun idleUntil(condition: () -> Boolean) {
    // Up to 300 rounds with a 10 ms sleep each, about 3 seconds of wall time before it fails.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/** Lets the main looper run (clock moving on) while background loads finish, until [done]. */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        // Each round moves the looper clock on by 100 ms, so 300 rounds give about 30 s of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
