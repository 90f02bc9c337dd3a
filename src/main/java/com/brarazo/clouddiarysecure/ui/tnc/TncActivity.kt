package com.brarazo.clouddiarysecure.ui.tnc

import android.os.Bundle
import com.giphy.sdk.ui.WebViewActivity

class TncActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The terms page is bundled in the app's assets, like the privacy policy.
        webView().loadUrl("file:///android_asset/terms_and_conditions.html")
    }
}
