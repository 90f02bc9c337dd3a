/*
 * Shared helpers for the dashboard list tests. notesFolder gets the app's notes directory from the
 * Koin container and empties it. writeNote and readNote store and load a note as Gson JSON.
 * shownFragment finds the fragment the dashboard's nav host currently holds. Tests call
 * notesFolder before building the activity, so lists load from a known set of files.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/** Notes folder of the running app, emptied. */
fun notesFolder(): File = GlobalContext.get().get<File>(named("appDataFolder")).apply {
    // Deleting and then recreating leaves an empty directory even if earlier tests left files
    // behind.
    deleteRecursively()
    mkdirs()
}

/** Writes a note file the way the app names and stores notes. */
fun File.writeNote(title: String, date: Long, fav: Boolean = false, archived: Boolean = false, deleted: Boolean = false): NoteModel =
    NoteModel(
        title = title, date = date, note = "<p>$title</p>", fileName = UUID.randomUUID().toString() + ".note",
        locationString = null, moodEmoji = null, mood = null,
        isFav = fav, isSoftDeleted = deleted, isArchived = archived
    ).also { File(this, it.fileName).writeText(Gson().toJson(it)) }

/**
 * Reads the file from disk, so tests see the flags the app wrote rather than the model they built
 * in memory.
 */
fun File.readNote(note: NoteModel): NoteModel =
    Gson().fromJson(File(this, note.fileName).readText(), NoteModel::class.java)

/**
 * Idles the main looper first so pending navigation has committed. first() throws if no fragment
 * of type T is hosted.
 */
inline fun <reified T : Fragment> DashboardActivity.shownFragment(): T {
    shadowOf(Looper.getMainLooper()).idle()
    val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return navHost.childFragmentManager.fragments.filterIsInstance<T>().first()
}
