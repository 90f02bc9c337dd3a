/*
 * Builds the dashboard timeline: a greeting header followed by the locally stored notes, with a
 * daily background picture and an empty state when there is nothing to show. Both the
 * swipe-to-refresh gesture and each updateProgress call from the base class run onRefresh.
 * onRefresh reads the timeline from the local folder and rebuilds the adapter items in the read
 * callback. After the notes are shown, the wallpaper comes from a preferences cache while it is
 * still current; otherwise a download task is started with a callback bound to this fragment.
 * Every read callback ends with finishSync.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.timeline

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.BingWallpaperTask
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.FavouriteUpdateAction
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.NoteActions
import com.giphy.sdk.ui.ResourceIds
import com.giphy.sdk.ui.TimeLineAdapter
import com.giphy.sdk.ui.TimeLineBuilder
import com.giphy.sdk.ui.WallpaperCallback
import com.giphy.sdk.ui.AppUtils
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.BingWallpaperOfTheDay
import com.brarazo.clouddiarysecure.models.TimeLineHeaderModel
import com.brarazo.clouddiarysecure.models.TimeLineModel
import com.brarazo.clouddiarysecure.ui.widgets.DynamicSwipeRefreshLayout
import java.util.Calendar
import java.util.Date

@Suppress("unused")
class TimeLineFragment : BaseSyncFragment(), SwipeRefreshLayout.OnRefreshListener {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself handles the pull gesture through onRefresh.
        requireView().findViewById<DynamicSwipeRefreshLayout>(
            ResourceIds.timeline_swipeRefreshLayout
        ).setOnRefreshListener(this)

        // The adapter starts with no items, and onRefresh fills it later. Tapping a note opens the
        // options dialog for that note, with FavouriteUpdateAction bound to this fragment, but
        // only while the fragment has a context and a host activity.
        val timelineRecyclerview = requireView().findViewById<RecyclerView>(
            ResourceIds.timeline_recyclerView
        )
        //setup the adapter for the timeline recyclerview
        timelineRecyclerview.adapter = TimeLineAdapter {
            // show the options dialog for selected item
            if (context != null) {
                activity?.let { hostActivity ->
                    NoteActions.showNoteOptionsDialog(
                        hostActivity,
                        localFolder,
                        it,
                        gson,
                        FavouriteUpdateAction(this, it)
                    )
                }
            }
        }
    }

    /**
     * If the swipe layout is gone, no read starts at all. Inside the callback the recycler view is
     * checked again, because the view can be destroyed before the read returns. A null list means
     * there is no timeline and shows the empty state. A non-null list, even an empty one, is shown
     * with its header row.
     */
    override fun onRefresh() {
        if (view?.findViewById<DynamicSwipeRefreshLayout>(
                ResourceIds.timeline_swipeRefreshLayout
            ) != null
        ) {
            //the callback - returns a list
            LocalFiles.read(localFolder, TimeLineBuilder(gson)) { noteList ->
                if (view?.findViewById<RecyclerView>(ResourceIds.timeline_recyclerView) != null) {
                    if (noteList != null) {
                        // An empty state left by an earlier null result is removed, but only while
                        // the fragment is added.
                        if (isAdded) {
                            val fragment =
                                childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name)
                            fragment?.let { currentFragment ->
                                childFragmentManager
                                    .beginTransaction()
                                    .remove(currentFragment)
                                    .commit()
                            }
                        }


                        val timelineRecyclerview = requireView().findViewById<RecyclerView>(
                            ResourceIds.timeline_recyclerView
                        )
                        timelineRecyclerview.visibility = View.VISIBLE
                        //prepare modelList for adapter
                        val dashboardAdapter =
                            timelineRecyclerview.adapter as TimeLineAdapter
                        // The items are rebuilt from scratch. Slot 0 always holds the header row,
                        // which has no note, the current date, the greeting and the account's
                        // display name (or an empty string). The notes follow from slot 1.
                        dashboardAdapter.items.clear()
                        dashboardAdapter.items.add(
                            TimeLineModel(
                                noteModel = null,
                                date = Date(),
                                headerModel = TimeLineHeaderModel(
                                    greetMessage = getString(
                                        R.string.greet_hello
                                    ),
                                    displayName = account.value?.displayName ?: ""
                                )
                            )
                        )
                        dashboardAdapter.items.addAll(noteList)
                        //add items to adapter and notify update
                        dashboardAdapter.notifyDataSetChanged()
                        //reset the layout animation
                        timelineRecyclerview.scheduleLayoutAnimation()
                        //load the background image
                        context?.let { ctx ->
                            var wallpaper: BingWallpaperOfTheDay? = null
                            // The cache is a JSON copy of the wallpaper stored under this key. A
                            // cached entry without images is neither used nor removed, so a new
                            // download is started.
                            if (preferences.contains("bingWallpaperOfTheDay")) {
                                val cachedWallpaper = gson.fromJson(
                                    preferences.getString(
                                        "bingWallpaperOfTheDay",
                                        "{}"
                                    ), BingWallpaperOfTheDay::class.java
                                )
                                //check if the current image is still actual
                                if (!cachedWallpaper.images.isNullOrEmpty()) {
                                    // Builds today as a yyyyMMdd string so it can be compared as a
                                    // number with the image's enddate. MONTH is zero-based, hence
                                    // the plus 1, and single-digit months and days get a leading
                                    // zero: month index 2 and day 5 give 03 and 05.
                                    val calendar = Calendar.getInstance()
                                    val currentDate = calendar.get(Calendar.YEAR).toString() +
                                            calendar.get(Calendar.MONTH)
                                                .plus(1).toString().let { m ->
                                                    if (m.length == 1) {
                                                        "0$m"
                                                    } else {
                                                        m
                                                    }
                                                } + calendar.get(Calendar.DAY_OF_MONTH)
                                                .toString().let { d ->
                                                    if (d.length == 1) "0$d" else d
                                                }
                                    //clear the cache and get new image of the day, if the cached image is not actual
                                    if (currentDate.toLong() >= (cachedWallpaper.images?.first()?.enddate?.toLong()
                                            ?: 0)
                                    ) {
                                        // Once today reaches or passes the cached image's enddate,
                                        // the entry is dropped and wallpaper stays null, which
                                        // triggers a new download below. A missing enddate counts
                                        // as 0, so it has the same effect.
                                        preferences
                                            .edit()
                                            .remove("bingWallpaperOfTheDay")
                                            .apply()
                                    } else {
                                        wallpaper = cachedWallpaper
                                    }
                                }
                            }
                            // With no usable cached image, the picture of the day is requested for
                            // the device's locale tag; below Lollipop a fixed en-US is sent
                            // instead.
                            if (wallpaper == null) {
                                //start loading current wallpaper
                                //get the locale with API level support
                                val locale = if (Build.VERSION.SDK_INT >=
                                    Build.VERSION_CODES.LOLLIPOP
                                ) {
                                    AppUtils.getLocale(ctx).toLanguageTag()
                                } else {
                                    "en-US"
                                }
                                // The task's result is handed to WallpaperCallback together with
                                // this fragment rather than applied here.
                                val wallpaperCallback = WallpaperCallback(ctx, this)
                                BingWallpaperTask(locale, wallpaperCallback).execute()
                            } else {
                                // A current cached wallpaper is handed straight to the timeline
                                // adapter without a network call.
                                if (!wallpaper.images.isNullOrEmpty()) {
                                    val timelineAdapter = requireView()
                                        .findViewById<RecyclerView>(
                                            ResourceIds.timeline_recyclerView
                                        ).adapter as TimeLineAdapter?
                                    timelineAdapter?.setBingWallpaper(wallpaper)
                                }
                            }
                        }
                    } else {
                        val timelineRecyclerview = requireView().findViewById<RecyclerView>(
                            ResourceIds.timeline_recyclerView
                        )
                        //clear the list
                        val dashboardAdapter =
                            timelineRecyclerview.adapter as TimeLineAdapter
                        // A null read clears every item, including the header row, before the
                        // empty state is shown.
                        dashboardAdapter.items.clear()
                        dashboardAdapter.notifyDataSetChanged()
                        // The tag lookup keeps repeated null reads from stacking a second empty
                        // state, and the fragment must still be added for the transaction to run.
                        if (isAdded &&
                            childFragmentManager
                                .findFragmentByTag(
                                    EmptyStateFragment::class.java.name
                                ) == null
                        ) {
                            childFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.timeline_recyclerView_parent,
                                    EmptyStateFragment.newInstance(),
                                    EmptyStateFragment::class.java.name
                                )
                                .commit()
                        }
                    }
                    //stops the swipeRefreshLayout animation
                    requireView().findViewById<DynamicSwipeRefreshLayout>(
                        ResourceIds.timeline_swipeRefreshLayout
                    ).apply {
                        // The refresh spinner stops in both branches, but only while the recycler
                        // view still exists.
                        isRefreshing = false
                    }
                }
                // Sync is finished even when the view is gone, so later requests are not only
                // queued.
                finishSync()
            }
        }
    }

    /**
     * The progress values are ignored; every call from the base class reruns the full timeline
     * read.
     */
    override fun updateProgress(progress: Int, max: Int) {
        onRefresh()
    }

    override fun getLayoutId() = R.layout.fragment_timeline

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
