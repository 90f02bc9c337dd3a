package com.giphy.sdk.ui

import android.content.Context

/** Shows [msg] as a long toast in the centre of the screen. */
fun Context.showToast(msg: String) = AppUtils.showGravityToast(this, msg, 0, 2)
