/*
 * Covers the favourites, archived and recycle-bin lists. Each must show only the notes carrying
 * its flag. Restoring from the bin must clear the flag in the note's file and leave the bin
 * showing its placeholder. A second test leaves a list while its load is still blocked. It then
 * checks that each list shows an EmptyStateFragment when empty and drops it after a refresh
 * broadcast brings in a note. Navigation goes through the nav controller, and shownFragment idles
 * the main looper before each fragment lookup.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui

import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.brarazo.clouddiarysecure.ui.dashboard.ui.archived.ArchivedFragment
import com.brarazo.clouddiarysecure.ui.dashboard.ui.favourite.FavouriteFragment
import com.brarazo.clouddiarysecure.ui.dashboard.ui.recycleBin.RecycleBinFragment
import com.brarazo.clouddiarysecure.waitFor
import com.giphy.sdk.ui.EmptyStateFragment
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.NotesAdapter
import com.giphy.sdk.ui.WallpaperOfTheDayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class FavouritesArchivedRecycleBinTest {

    @After
    fun stopServer() = WallpaperOfTheDayServer.stop()

    /**
     * All three lists use the same recycleBin_recyclerView id and a NotesAdapter, so one helper
     * serves them all. It returns only once the adapter holds at least one item.
     */
    private fun titlesIn(fragment: androidx.fragment.app.Fragment): List<String> {
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycleBin_recyclerView).adapter as NotesAdapter
        waitFor { adapter.items.isNotEmpty() }
        return adapter.items.map { it.title }
    }

    @Test
    fun eachListShowsItsNoteAndRestoreEmptiesTheBin() {
        WallpaperOfTheDayServer.start()
        val folder = notesFolder()
        folder.writeNote("loved", 3000L, fav = true)
        folder.writeNote("put away", 2000L, archived = true)
        // Each note has one flag and its own timestamp, so each belongs to exactly one list. The
        // deleted note is kept so its file can be read back after restoring.
        val deleted = folder.writeNote("thrown out", 1000L, deleted = true)

        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)

        nav.navigate(R.id.nav_favourites)
        assertEquals(listOf("loved"), titlesIn(activity.shownFragment<FavouriteFragment>()))
        nav.navigate(R.id.nav_archived)
        assertEquals(listOf("put away"), titlesIn(activity.shownFragment<ArchivedFragment>()))
        nav.navigate(R.id.nav_recycle_bin)
        val bin = activity.shownFragment<RecycleBinFragment>()
        assertEquals(listOf("thrown out"), titlesIn(bin))

        // a tap offers Restore first
        val recycler = bin.requireView().findViewById<RecyclerView>(R.id.recycleBin_recyclerView)
        // Tapping the first row opens a choice dialog. As the comment above says, its item 0 is
        // Restore.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = choices.listView
        // performItemClick needs a row view. One built from the list's adapter for position 0 is
        // enough to fire the item listener with that position.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        // Once restored, the bin is empty and shows the placeholder fragment, found by its
        // class-name tag.
        waitFor { bin.childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name) != null }
        // The file on disk, not just the row, must lose its soft-delete flag.
        assertFalse(folder.readNote(deleted).isSoftDeleted)
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun leavingAListMidLoadIsSafeAndAFilledListDropsItsPlaceholder() {
        WallpaperOfTheDayServer.start()
        val folder = notesFolder()
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.nav_host_fragment)

        // the favourites' load ends only after the user has moved on
        val gate = CountDownLatch(1)
        // A task that blocks on the latch is queued on LocalFiles. Per the comment above, it holds
        // back the favourites' load until after navigation has moved on to archived.
        LocalFiles.run({ gate.await() }, {})
        try {
            nav.navigate(R.id.nav_favourites)
            // Called only to idle the looper and look the fragment up, so the favourites fragment
            // is created and starts loading before it is left.
            activity.shownFragment<FavouriteFragment>()
            nav.navigate(R.id.nav_archived)
        } finally {
            // Releasing the latch in finally frees the blocked task even if navigation throws, so
            // it is not left waiting.
            gate.countDown()
        }

        // Pairs each destination with a writer that makes a note belonging to that list only.
        val lists = listOf<Pair<Int, (String) -> Unit>>(
            R.id.nav_favourites to { title -> folder.writeNote(title, 1000L, fav = true) },
            R.id.nav_archived to { title -> folder.writeNote(title, 1000L, archived = true) },
            R.id.nav_recycle_bin to { title -> folder.writeNote(title, 1000L, deleted = true) },
        )
        for ((destination, write) in lists) {
            nav.navigate(destination)
            val shown = activity.shownFragment<Fragment>()
            // The folder is still empty, so each list must first show the placeholder.
            waitFor { shown.childFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.name) != null }

            write("note $destination")
            // The shown list is expected to reload on this local broadcast action and pick up the
            // note just written.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("GOOGLE_DRIVE_SYNC_REQUEST_REFRESH"))
            // The title embeds the destination id, so a note showing up in the wrong list fails
            // the equality.
            assertEquals(listOf("note $destination"), titlesIn(shown))
            // Once the list has a row, no EmptyStateFragment may remain among its child fragments.
            waitFor { shown.childFragmentManager.fragments.none { it is EmptyStateFragment } }
        }
    }
}
