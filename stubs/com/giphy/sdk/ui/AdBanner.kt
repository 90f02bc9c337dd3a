// Stands in for the ad network's banner SDK (Google Mobile Ads), which is not available here.
// The banner view keeps its unit id and size; loading a request fetches nothing and shows no ad.
package com.giphy.sdk.ui

import android.content.Context
import android.widget.FrameLayout

class AdBannerView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdBannerSize? = null

    fun loadAd(request: AdBannerRequest) {
    }
}

class AdBannerRequest private constructor() {
    class Builder {
        fun build() = AdBannerRequest()
    }
}

/** A banner as wide as the given width in dp. */
class AdBannerSize(val widthDp: Int) {
    companion object {
        fun forWidth(context: Context, widthDp: Int) = AdBannerSize(widthDp)
    }
}
