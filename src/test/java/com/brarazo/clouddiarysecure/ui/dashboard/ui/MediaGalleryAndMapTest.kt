/*
 * Checks the media tab and the map tab against two notes. The media gallery must list every image
 * in a note's HTML and a thumbnail for an embedded video. The map must add exactly one marker, for
 * the note that has coordinates, carrying that note as its tag. Both views fill asynchronously, so
 * counts are polled before they are checked.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.dashboard.ui.gallery.MediaFragment
import com.brarazo.clouddiarysecure.ui.dashboard.ui.map.MapNotesFragment
import com.brarazo.clouddiarysecure.waitFor
import com.giphy.sdk.ui.MediaAdapter
import com.giphy.sdk.ui.StandInMapFragment
import com.giphy.sdk.ui.WallpaperOfTheDayServer
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaGalleryAndMapTest {

    @After
    fun stopServer() = WallpaperOfTheDayServer.stop()

    /**
     * Writes a note with an explicit body and coordinates. The file name comes from the title, so
     * titles must differ within the folder. The test expects a note left at the 0.0/0.0 default to
     * get no marker.
     */
    private fun File.write(title: String, body: String, lat: Double = 0.0, lng: Double = 0.0) = NoteModel(
        title = title, date = System.currentTimeMillis(), note = body, fileName = "$title.note",
        lat = lat, lng = lng, locationString = null, moodEmoji = null, mood = null,
        isFav = false, isSoftDeleted = false, isArchived = false
    ).also { File(this, it.fileName).writeText(Gson().toJson(it)) }

    @Test
    fun galleryShowsEveryMediaItemAndMapMarksTheNoteWithALocation() {
        WallpaperOfTheDayServer.start()
        val folder = notesFolder()
        // Two img tags in one note must give two gallery items.
        folder.write("pictures", "<p><img src=\"/pics/a.png\"><img src=\"/pics/b.png\"></p>")
        // The iframe embed must give one video item whose thumbnail address is built from the
        // embed's video id.
        val trip = folder.write(
            "trip", "<iframe src=\"https://www.youtube.com/embed/abc123\"></iframe>", 48.85, 2.35
        )

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_bottomAppBar_media).performClick()
        val gallery = activity.shownFragment<MediaFragment>().requireView()
            .findViewById<RecyclerView>(R.id.gallery_recyclerView).adapter as MediaAdapter
        // Exactly three items: the two images plus the video thumbnail.
        waitFor { gallery.items.size == 3 }
        // Compared as sets, so order does not matter. In these expectations images carry media
        // type 501 and the video 502.
        assertEquals(
            setOf("/pics/a.png" to 501, "/pics/b.png" to 501, "https://img.youtube.com/vi/abc123/mqdefault.jpg" to 502),
            gallery.items.map { it.imgSrc to it.mediaType }.toSet()
        )

        activity.findViewById<TextView>(R.id.tv_bottomAppBar_map).performClick()
        // The map is found as a child fragment in the R.id.map container. Its markers list records
        // what the screen added.
        val map = activity.shownFragment<MapNotesFragment>().childFragmentManager
            .findFragmentById(R.id.map) as StandInMapFragment
        waitFor { map.markers.isNotEmpty() }
        // single() fails if the located note gave more than one marker, or if the note without a
        // location gave one too.
        val marker = map.markers.single()
        assertEquals("trip", marker.title)
        assertEquals(LatLng(48.85, 2.35), marker.position)
        // The marker's tag must equal the NoteModel that was written.
        assertEquals(trip, marker.tag)
    }
}
