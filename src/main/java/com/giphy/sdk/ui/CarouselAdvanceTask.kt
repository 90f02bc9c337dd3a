/*
 * Moves the login screen's carousel to its next page each time it runs.
 */
package com.giphy.sdk.ui

import androidx.viewpager2.widget.ViewPager2

import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.login.LoginActivity

class CarouselAdvanceTask(val activity: LoginActivity) : Runnable {
    override fun run() {

        val carousel: ViewPager2 = activity.findViewById(R.id.login_carousel)

        // Cycles page 1 to 2, 2 to 3, and 3 back to 1; any other current item, such as 0, also
        // goes to 1.
        carousel.setCurrentItem(
            when (carousel.currentItem) {
                1 -> 2
                2 -> 3
                else -> 1
            }
        )
    }
}
