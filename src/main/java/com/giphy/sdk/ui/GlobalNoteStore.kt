package com.giphy.sdk.ui

/**
 * The store for tasks that never block: it has no source and nothing to do after a task.
 */
class GlobalNoteStore private constructor() : NoteStore {
    override fun getSource(): NoteSubscription? = null

    override fun refresh() {}

    /**
     * One shared instance, since the private constructor stops others from being made.
     */
    companion object {
        @JvmField
        val instance = GlobalNoteStore()
    }
}
