package com.giphy.sdk.ui

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout

import com.brarazo.clouddiarysecure.ui.add.AddNoteActivity
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity

/**
 * Views are cleared first, so activities without an ad unit id end with an empty container.
 */
object AdBannerManager {

    // Load and display a banner ad based on the current activity
    fun loadBanner(activity: Activity, adContainerLayout: FrameLayout) {
        // Clear any previous views from the container
        adContainerLayout.removeAllViews()

        // Determine the appropriate ad unit ID based on the current activity
        val adUnitId = when (activity) {
            is DashboardActivity -> "ca-app-pub-0000000000000000/0000000001"
            is AddNoteActivity -> "ca-app-pub-0000000000000000/0000000002"
            is ViewNoteActivity -> "ca-app-pub-0000000000000000/0000000003"
            // Add more cases here for other activities
            else -> null
        }

        // If an ad unit ID is found for the current activity, load the banner
        adUnitId?.let {
            // Create a new AdView instance
            val adView = AdBannerView(activity)
            adView.adUnitId = it

            // Set the banner size (responsive to the screen width)
            val adSize = getAdSize(activity)
            adView.adSize = adSize

            // Add the AdView to the ad container layout
            adContainerLayout.addView(adView)

            // Load the banner ad
            val adRequest = AdBannerRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    // Helper function to get the ad size based on screen width
    private fun getAdSize(activity: Activity): AdBannerSize {
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density: Float = outMetrics.density
        val adWidthPixels: Int = outMetrics.widthPixels
        // Dividing pixels by density gives the width in dp. For example, 1080 px at density 2.75
        // becomes 392.
        val adWidth: Int = (adWidthPixels.toFloat() / density).toInt()
        return AdBannerSize.forWidth(activity, adWidth)
    }
}
