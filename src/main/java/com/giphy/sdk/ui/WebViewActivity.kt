package com.giphy.sdk.ui

import android.webkit.WebView
import com.brarazo.clouddiarysecure.R

/** A screen that shows one web page, with back navigation. */
open class WebViewActivity : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_web_view

    override fun hasBackNavigation(): Boolean = true

    /**
     * The view is looked up on every call and exists only after the layout is set.
     */
    fun webView(): WebView = findViewById(R.id.webView)
}
