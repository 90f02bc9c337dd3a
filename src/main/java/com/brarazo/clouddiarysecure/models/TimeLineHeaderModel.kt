/*
 * Holds the greeting, display name and optional wallpaper for the timeline header. Equality checks
 * identity first, then each property in turn. hashCode uses the same three properties, with a null
 * wallpaper counting as 0, so equal headers hash alike.
 */
package com.brarazo.clouddiarysecure.models

import androidx.annotation.Keep

@Keep
data class TimeLineHeaderModel(
    val greetMessage: String,
    val displayName: String,
    var bingWallpaperOfTheDay: BingWallpaperOfTheDay? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this !== other){
            if (other !is TimeLineHeaderModel) return false
            if (greetMessage != other.greetMessage) return false
            if (displayName != other.displayName) return false
            if (bingWallpaperOfTheDay != other.bingWallpaperOfTheDay) return false
        }
        return true
    }

    /**
     * bingWallpaperOfTheDay is mutable and part of the hash, so setting it after the header is
     * stored in a hash-based collection leaves the header filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = greetMessage.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + (bingWallpaperOfTheDay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeLineHeaderModel(greetMessage=$greetMessage, displayName=$displayName, bingWallpaperOfTheDay=$bingWallpaperOfTheDay)"
    }
}
