/*
 * Runnable carrying a time and store, defaulting to 0 and the global store.
 */
package com.giphy.sdk.ui

abstract class DelayedTask(
    @JvmField
    var time: Long,
    @JvmField
    var queue: NoteStore
) :
    Runnable {

    constructor() : this(0, GlobalNoteStore.instance)
}
