package com.giphy.sdk.ui

import android.view.View

import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain

 /**
  * A kind of 0 presses back on the hosting activity, and 1 calls handleClick. Both require target
  * to be a MediaPickerFragment.
  */
 class ClickDispatcher(val kind:Int, val target: Any):View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0-> {
                val baseFragment = target as MediaPickerFragment
                val bFactivity = baseFragment.activity
                // If the fragment has no activity, this throws instead of going back.
                bFactivity?.run {
                    val activity = bFactivity as ActivityLibMain
                    activity.onBackPressed()
                }
                        ?: throw TypeCastException("null cannot be cast to non-null type com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain")
            }
            1-> {
                val baseFragment = target as MediaPickerFragment
                baseFragment.handleClick()
            }
            else-> {
                // Any kind other than 0 or 1 throws.
                throw NullPointerException()
            }
        }

    }

}
