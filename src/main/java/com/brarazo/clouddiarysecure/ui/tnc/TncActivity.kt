package com.brarazo.clouddiarysecure.ui.tnc

import android.os.Bundle
import com.giphy.sdk.ui.oo6

class TncActivity : oo6() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The terms page is bundled in the app's assets, like the privacy policy.
        N().loadUrl("file:///android_asset/terms_and_conditions.html")
    }
}
