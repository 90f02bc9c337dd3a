/*
 * Contract for a note source that may be absent and can be refreshed.
 */
package com.giphy.sdk.ui

interface NoteStore {
    fun getSource(): NoteSubscription?
    fun refresh()
}
