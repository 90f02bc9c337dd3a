package com.brarazo.clouddiarysecure.ui.license

import android.os.Bundle
import com.giphy.sdk.ui.oo6

class LicensesActivity : oo6() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the licence page bundled in the app's assets folder.
        N().loadUrl("file:///android_asset/licenses_output.html")
    }
}
