/*
 * Once the user confirms, collects the names of the note's existing video, audio and note media
 * files, plus the note's own file name. It then starts the Drive sync service in the foreground
 * with a delete flag and that name list, and shows a toast. Nothing happens on a "no" answer or
 * when the fragment has no activity.
 */
package com.giphy.sdk.ui

import android.content.Intent
import androidx.core.content.ContextCompat
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import java.io.File

class DeleteFilesCallback(val state: DeleteState) : UnaryFunction<Boolean, Unit> {
    operator override fun invoke(yes: Boolean) {
        if (yes) {
            val activity = state.owner.fragment.getActivity()
            if (activity != null) {

                val list = ArrayList<String>()
                val mediaPaths = state.note.getAllMediaPathForGallery()
                // Paths are kept by substring match anywhere in the path, so "/x/diaryAudio_1.m4a"
                // passes and a plain image path does not.
                val mediaFiles = mediaPaths.filter {
                    path ->
                    (path.first.contains("diaryVideo")
                            || path.first.contains("diaryAudio")
                            || path.first.contains("note")) } .mapNotNull {
                    File(it.first)
                }
                // Only bare file names of files that still exist on disk are sent, so
                // "/x/diaryAudio_1.m4a" contributes "diaryAudio_1.m4a".
                mediaFiles.forEach { element -> if (element.exists()) list.add(element.name) }
                list.add(state.note.fileName)
                val intent = Intent(activity, GoogleDriveFolderSyncService::class.java)
                intent.putExtra("isDelete", true)
                if (list.isNotEmpty()) {
                    intent.putExtra("specificFiles", list)
                }
                ContextCompat.startForegroundService(activity, intent)
                state.owner.fragment.getActivity()?.showToast(
                        state.owner.fragment.getString(R.string.note_will_be_deleted))
            }
        }
    }
}
