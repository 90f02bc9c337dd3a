package com.giphy.sdk.ui

import androidx.fragment.app.Fragment

/**
 * Child fragment a list screen may hold while a sync runs; BaseSyncFragment drops it on detach.
 */
class SyncProgressFragment : Fragment()
