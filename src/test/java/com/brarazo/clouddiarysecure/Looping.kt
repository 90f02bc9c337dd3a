package com.brarazo.clouddiarysecure

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Lets the main looper run while background work finishes, until [condition] holds. */
fun idleUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
