package com.giphy.sdk.ui

import android.view.View

import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain
import com.brarazo.clouddiarysecure.mediapicker.ui.BaseFragment

 /**
  * A kind of 0 presses back on the hosting activity, and 1 shares the selected files. Both require
  * target to be a picker fragment shown in ActivityLibMain.
  */
 class ClickDispatcher(val kind:Int, val target: Any):View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0-> {
                val baseFragment = target as BaseFragment
                val hostActivity = baseFragment.activity
                // If the fragment has no activity, this throws instead of going back.
                hostActivity?.run {
                    val activity = hostActivity as ActivityLibMain
                    activity.onBackPressed()
                }
                        ?: throw TypeCastException("null cannot be cast to non-null type com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain")
            }
            1-> {
                val baseFragment = target as BaseFragment
                baseFragment.shareSelectedFiles()
            }
            else-> {
                // Any kind other than 0 or 1 throws.
                throw NullPointerException()
            }
        }

    }

}
