package com.giphy.sdk.ui

import android.net.Uri
import android.os.Bundle
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import io.reactivex.SingleEmitter
import java.lang.ref.WeakReference

/**
 * One media pick: the kind of file (an EditorWrapper media type), the host activity and the
 * emitter the picked uris go to.
 */
class MediaPicker(activity: BaseActivity, val mediaType: Int) {
    var emitter: SingleEmitter<ArrayList<Uri>>? = null
    /**
     * Weak so that a pending pick does not keep a finished activity alive.
     */
    val activityRef = WeakReference(activity)
}

/**
 * With the storage permission, opens the picker through a headless fragment in the host activity
 * and hands its answer to the pick's emitter; without it, the pick fails.
 */
class StoragePermissionCallback(private val state: MediaPicker) : PermissionCallback {
    override fun onPositiveButtonClick() {
        // Once the activity is gone, no picker opens and the emitter gets no answer.
        val activity = state.activityRef.get() ?: return
        val fragment = MediaPickerFragment()
        fragment.arguments = Bundle().apply {
            // The same type goes under two keys; FolderFilesCallable reads the first one.
            putInt("activity.lib.main.file.type", state.mediaType)
            putSerializable(ActivityLibMain.EXTRA_DATA, state.mediaType)
        }
        fragment.callback = object : MediaPickerFragment.MediaPickerCallback {
            override fun onFilesSelected(files: ArrayList<Uri>) {
                // Every outcome removes the headless fragment before it answers the emitter.
                done(fragment)
                state.emitter?.onSuccess(files)
            }

            override fun onMissingFiles() {
                done(fragment)
                // tryOnError does not pass the error to the global handler when the subscriber has
                // already gone.
                state.emitter?.tryOnError(Throwable(activity.getString(R.string.file_type_invalid)))
            }

            override fun onError(message: String) {
                done(fragment)
                state.emitter?.tryOnError(Throwable(message))
            }
        }
        // Added without a container, so the fragment has no view.
        activity.supportFragmentManager.beginTransaction().add(fragment, "media_picker").commit()
    }

    private fun done(fragment: MediaPickerFragment) {
        // Allows state loss because an answer may arrive after the activity has saved its state.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun onNegativeButtonClick() {
        val activity = state.activityRef.get() ?: return
        // Denial fails the pick with the permission-denied message; no picker opens.
        state.emitter?.tryOnError(Throwable(activity.getString(R.string.permission_denied)))
    }

    override fun onPermissionStarted() {
    }
}

/** One file of a picker folder: its path, its duration in ms (videos) and whether it is ticked. */
data class CalendarItem(val path: String, val duration: String = "0", var checked: Boolean = false)

typealias MediaItem = CalendarItem

typealias MainFBManagerActivity = ActivityLibMain

/** The device's media tables. */
object MediaUris {
    val imageUri: Uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val videoUri: Uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val audioUri: Uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
}

/** Reads the files of the fragment's folder, of its media type, into the fragment's list. */
class FolderFilesCallable(private val fragment: FileSelectionFragment) : java.util.concurrent.Callable<Boolean> {
    override fun call(): Boolean {
        // Without the argument, images are read.
        val type = fragment.arguments?.getInt("activity.lib.main.file.type") ?: EditorWrapper.MEDIA_IMAGE
        val items = ArrayList<CalendarItem>()
        queryNotes(fragment.requireContext(), fragment.folderId, type)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a path are skipped.
                val path = cursor.getString(3) ?: continue
                // Images always get "0"; other types read column 6, or "0" when it is null.
                val duration = if (type == EditorWrapper.MEDIA_IMAGE) "0" else cursor.getString(6) ?: "0"
                items.add(CalendarItem(path, duration))
            }
        }
        // Set on the calling thread; FolderFilesObserver shows it.
        fragment.files = items
        return true
    }
}

/** Shows the loaded folder files. */
class FolderFilesObserver(private val fragment: FileSelectionFragment) : io.reactivex.SingleObserver<Boolean> {
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    }

    override fun onSuccess(t: Boolean) {
        fragment.adapter.items = fragment.files
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onError(e: Throwable) {
    }
}

/** Runs a block on the main thread, after the current work. */
object TaskRunner {
    fun execute(block: () -> Unit) {
        // A new handler each call; the block runs after the work already queued on the main
        // thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post(block)
    }
}

/** Hands the finished sketch from the sketch screen to the editor. */
object SketchBitmapHolder {
    @JvmField
    var bitmap: android.graphics.Bitmap? = null
}
