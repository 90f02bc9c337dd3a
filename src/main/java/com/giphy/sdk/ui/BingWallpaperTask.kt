/*
 * Downloads one wallpaper record as JSON off the main thread and parses it with Gson.
 * doInBackground does the request and the parsing, and onPostExecute passes its result on, so the
 * callback runs on the main thread, where AsyncTask delivers results.
 */
package com.giphy.sdk.ui

import android.os.AsyncTask
import com.brarazo.clouddiarysecure.models.BingWallpaperOfTheDay
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Fetches today's wallpaper description for the market [market] and hands it to [callback]; any
 * failure gives null.
 */
@Suppress("DEPRECATION")
class BingWallpaperTask(
    private val market: String,
    private val callback: (BingWallpaperOfTheDay?) -> Unit
) : AsyncTask<Unit, Unit, BingWallpaperOfTheDay?>() {

    override fun doInBackground(vararg params: Unit?): BingWallpaperOfTheDay? = try {
        // The query asks for JSON, index 0 and count 1. The market is URL-encoded, so a value such
        // as "en-US" goes through unchanged.
        val url = URL("$baseUrl/HPImageArchive.aspx?format=js&idx=0&n=1&mkt=${URLEncoder.encode(market, "UTF-8")}")
        val connection = url.openConnection() as HttpURLConnection
        try {
            // Both the connect wait and the read wait are capped at 15 seconds. A timeout throws,
            // and the outer catch turns it into null.
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // Only a 200 response is read. Any other status gives null without reading the body.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val json = connection.inputStream.bufferedReader().use { it.readText() }
                Gson().fromJson(json, BingWallpaperOfTheDay::class.java)
            } else null
        } finally {
            // This runs on every path, whether the read succeeds, gives null or throws, so the
            // connection is always released.
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }

    override fun onPostExecute(result: BingWallpaperOfTheDay?) {
        callback(result)
    }

    companion object {
        /** Address of the wallpaper service; the system property "wallpaper.baseUrl" points it elsewhere. */
        val baseUrl: String
            get() = System.getProperty("wallpaper.baseUrl") ?: "https://www.bing.com"
    }
}
