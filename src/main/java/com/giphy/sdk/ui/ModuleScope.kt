package com.giphy.sdk.ui

import android.content.Context

/**
 * Module body that registers the given application as the Application instance.
 */
class ModuleScope(val application: Context)
