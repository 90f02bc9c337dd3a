package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep
import com.giphy.sdk.ui.kk6

/**
 * Bing wallpaper response. Every field is nullable so missing keys leave nulls rather than failing
 * the parse.
 */
@Keep
data class BingWallpaperOfTheDay(
    @kk6("images")
    val images: List<Image>?,
    @kk6("tooltips")
    val tooltips: Tooltips?
) {
    @Keep
    data class Image(
        @kk6("bot")
        val bot: Int?,
        @kk6("copyright")
        val copyright: String?,
        @kk6("copyrightlink")
        val copyrightlink: String?,
        @kk6("drk")
        val drk: Int?,
        @kk6("enddate")
        val enddate: String?,
        @kk6("fullstartdate")
        val fullstartdate: String?,
        @kk6("hs")
        val hs: List<Any>?,
        @kk6("hsh")
        val hsh: String?,
        @kk6("quiz")
        val quiz: String?,
        @kk6("startdate")
        val startdate: String?,
        @kk6("title")
        val title: String?,
        @kk6("top")
        val top: Int?,
        @kk6("url")
        val url: String?,
        @kk6("urlbase")
        val urlbase: String?,
        @kk6("wp")
        val wp: Boolean?
    )

    @Keep
    data class Tooltips(
        @kk6("loading")
        val loading: String?,
        @kk6("next")
        val next: String?,
        @kk6("previous")
        val previous: String?,
        @kk6("walle")
        val walle: String?,
        @kk6("walls")
        val walls: String?
    )
}
