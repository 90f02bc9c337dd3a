package com.giphy.sdk.ui

import android.Manifest
import android.content.Context
import android.net.Uri
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class StoragePermissionEmitter<T>(val state: MediaPicker, val context: Context) : SingleOnSubscribe<ArrayList<Uri>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<Uri>>) {
        // The emitter is stored on shared state before the request, because results arrive outside
        // this method.
        state.emitter = emitter
        when (state.mediaType) {
            // Audio, video and image go on to the write-storage permission request. Any other type
            // fails at once with an invalid-type error.
            EditorWrapper.MEDIA_AUDIO, EditorWrapper.MEDIA_VIDEO, EditorWrapper.MEDIA_IMAGE -> {
                //request storage permission
                state.activityRef.get()?.askPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    StoragePermissionCallback(state)
                )
            }
            else -> {
                emitter.onError(Throwable(context.getString(R.string.file_type_invalid)))
            }
        }

    }

}
