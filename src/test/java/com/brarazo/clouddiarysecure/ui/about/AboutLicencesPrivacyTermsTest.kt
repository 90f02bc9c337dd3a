/*
 * Starts the privacy policy screen and checks that its WebView loaded the bundled asset page. Then
 * it starts the About screen and checks that its toolbar exists and serves as the support action
 * bar.
 */
package com.brarazo.clouddiarysecure.ui.about

import android.webkit.WebView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.privacyPolicy.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutLicencesPrivacyTermsTest {

    @Test
    fun privacyPolicyLoadsItsBundledPageAndAboutShowsItsLayout() {
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val webView = policy.findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).lastLoadedUrl)
        // Opening the asset proves the page is really packaged; open throws if the file is
        // missing.
        policy.assets.open("privacy_policy.html").close()

        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertNotNull(about.findViewById(R.id.toolbar))
        assertNotNull(about.supportActionBar)
    }
}
