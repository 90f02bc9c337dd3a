/*
 * Shows the mobile YouTube site in a WebView dialog and reports the id of the first video page the
 * user opens. The WebView created in onCreateView is kept in a field, so back handling, pause,
 * resume and destroy all reach the same instance. YoutubeWatchClient checks each history update.
 * When the URL is a watch page for its own v parameter, it passes that id to onUrlSelected and
 * dismisses the dialog.
 */
package com.giphy.sdk.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

class YoutubeDialogFragment : DialogFragment() {

    var onUrlSelected: ((selectedUrl: String?) -> Unit)? = null
    private var webView: WebView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(activity as Context, theme) {
            override fun onBackPressed() {
                // Back first moves through the page history; the dialog closes only when there is
                // no earlier page.
                if (webView?.run { this.canGoBack() } == true) webView?.run { this.goBack() }
                else super.onBackPressed()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        WebView(requireContext()).apply {
            // Stored here and also returned as the fragment view, so onViewCreated can cast the
            // view to WebView and configure it.
            webView = this
            return this
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.clearHistory()
        webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view as WebView) {
            webViewClient = YoutubeWatchClient()
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = true
                pluginState = WebSettings.PluginState.ON
            }
            loadUrl("https://m.youtube.com")
        }
    }

    inner class YoutubeWatchClient : WebViewClient() {
        override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
        ) = TaskRunner.execute {
            url?.apply {
                val parsedUri = Uri.parse(this)
                parsedUri.getQueryParameter("v")?.apply {
                    // The URL must begin with the watch path followed by that same id, so pages
                    // that merely carry a v parameter are ignored; for example, a v of abc matches
                    // only a URL beginning with the watch prefix plus abc.
                    if (url.startsWith("https://m.youtube.com/watch?v=$this")) {
                        onUrlSelected?.invoke(this)
                        dismiss()
                    }
                }
            }
        }.run { super.doUpdateVisitedHistory(view, url, isReload) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
