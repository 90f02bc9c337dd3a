package com.giphy.sdk.ui

import androidx.viewpager2.widget.ViewPager2
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.login.LoginActivity

/**
 * Login carousel callbacks. Kind 0 jumps to the given page without animation (used to wrap round
 * from the empty end pages); kind 1 gets the scroll state and, once the carousel rests, schedules
 * the next automatic advance, cancelling it while the user scrolls.
 */
class LoginCarouselCallback(private val kind: Int, private val activity: LoginActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        when (kind) {
            // false jumps without animation.
            0 -> activity.findViewById<ViewPager2>(R.id.login_carousel).setCurrentItem(value, false)
            else -> {
                // Every scroll state change clears all pending callbacks on the activity's
                // handler, including a scheduled advance.
                activity.handler.removeCallbacksAndMessages(null)
                if (value == ViewPager2.SCROLL_STATE_IDLE) {
                    // Only at rest is the next advance scheduled, ADVANCE_DELAY_MS (3 s) later.
                    activity.handler.postDelayed(CarouselAdvanceTask(activity), ADVANCE_DELAY_MS)
                }
            }
        }
    }

    companion object {
        const val ADVANCE_DELAY_MS = 3000L
    }
}
