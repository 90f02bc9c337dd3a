/*
 * Gson model of a Bing wallpaper-of-the-day JSON response: a list of images plus tooltip strings,
 * each property mapped by @SerializedName to its JSON key.
 */
package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BingWallpaperOfTheDay(
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("tooltips")
    val tooltips: Tooltips?
) {
    /**
     * One image entry; every property is nullable, so a key absent from the JSON is left null.
     */
    @Keep
    data class Image(
        @SerializedName("bot")
        val bot: Int?,
        @SerializedName("copyright")
        val copyright: String?,
        @SerializedName("copyrightlink")
        val copyrightlink: String?,
        @SerializedName("drk")
        val drk: Int?,
        @SerializedName("enddate")
        val enddate: String?,
        @SerializedName("fullstartdate")
        val fullstartdate: String?,
        @SerializedName("hs")
        val hs: List<Any>?,
        @SerializedName("hsh")
        val hsh: String?,
        @SerializedName("quiz")
        val quiz: String?,
        @SerializedName("startdate")
        val startdate: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("top")
        val top: Int?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("urlbase")
        val urlbase: String?,
        @SerializedName("wp")
        val wp: Boolean?
    )

    @Keep
    data class Tooltips(
        @SerializedName("loading")
        val loading: String?,
        @SerializedName("next")
        val next: String?,
        @SerializedName("previous")
        val previous: String?,
        @SerializedName("walle")
        val walle: String?,
        @SerializedName("walls")
        val walls: String?
    )
}
