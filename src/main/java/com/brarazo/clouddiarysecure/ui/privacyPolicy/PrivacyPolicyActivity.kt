/*
 * Shows the privacy policy bundled in the app's assets inside the inherited web view screen.
 */
package com.brarazo.clouddiarysecure.ui.privacyPolicy

import android.os.Bundle
import com.giphy.sdk.ui.WebViewActivity

class PrivacyPolicyActivity : WebViewActivity()
{
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		webView().loadUrl("file:///android_asset/privacy_policy.html")
	}
}
