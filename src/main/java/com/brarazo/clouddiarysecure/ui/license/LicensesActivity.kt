/*
 * Shows the bundled licenses_output.html asset in the web view that WebViewActivity supplies.
 */
package com.brarazo.clouddiarysecure.ui.license

import android.os.Bundle
import com.giphy.sdk.ui.WebViewActivity

class LicensesActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView().loadUrl("file:///android_asset/licenses_output.html")
    }
}
