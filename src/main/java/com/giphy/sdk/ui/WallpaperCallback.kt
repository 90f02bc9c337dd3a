package com.giphy.sdk.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.models.BingWallpaperOfTheDay
import com.brarazo.clouddiarysecure.ui.dashboard.ui.timeline.TimeLineFragment

/**
 * Caches a fetched wallpaper of the day under "bingWallpaperOfTheDay" and shows it in the
 * timeline header while the fragment's view is alive.
 */
class WallpaperCallback(
    private val context: Context,
    private val fragment: TimeLineFragment
) : (BingWallpaperOfTheDay?) -> Unit {

    override fun invoke(wallpaper: BingWallpaperOfTheDay?) {
        // A failed fetch, or one with no images, leaves the stored value as it was.
        if (wallpaper == null || wallpaper.images.isNullOrEmpty()) return
        // The wallpaper is stored before the view check, so it is kept even when the view is gone.
        fragment.preferences.edit()
            .putString("bingWallpaperOfTheDay", fragment.gson.toJson(wallpaper))
            .apply()
        // When the view is destroyed or there is no adapter, the header update is skipped.
        val adapter = fragment.view
            ?.findViewById<RecyclerView>(ResourceIds.timeline_recyclerView)
            ?.adapter as TimeLineAdapter?
        adapter?.setBingWallpaper(wallpaper)
    }
}
