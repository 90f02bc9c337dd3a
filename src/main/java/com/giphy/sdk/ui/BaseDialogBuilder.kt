package com.giphy.sdk.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.brarazo.clouddiarysecure.R

/**
 * Base of the app's dialog builders: an AlertDialog builder in the app's dialog theme.
 */
open class BaseDialogBuilder(activity: Activity) : AlertDialog.Builder(activity, R.style.AlertDialogTheme)
