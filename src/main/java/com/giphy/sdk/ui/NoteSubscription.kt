package com.giphy.sdk.ui

/**
 * The source a store's tasks come from.
 */
interface NoteSubscription
