/*
 * Forwards a pick request to ActivityLibMain and turns its result into MediaPickerCallback calls.
 * When the activity is created, the fragment copies the caller's serialized data and file type
 * from its arguments into the launch intent. It starts the activity under request code 201. On
 * return, a list of Uris goes to onFilesSelected, and a set missing-files flag also triggers
 * onMissingFiles. Any result other than RESULT_OK reports onError with "Cancelled". Every report
 * goes through the nullable callback field, so it must be set before the result arrives.
 */
package com.giphy.sdk.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain
import java.util.ArrayList

class MediaPickerFragment : Fragment() {
    var callback: MediaPickerCallback? = null

    override fun onActivityCreated(
            savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)

        val bundle = arguments
        val data = bundle?.getSerializable(MainFBManagerActivity.EXTRA_DATA)
        val fileType = arguments?.getInt("activity.lib.main.file.type")

        val mainIntent = Intent(context, ActivityLibMain::class.java)
        mainIntent.putExtra(MainFBManagerActivity.EXTRA_DATA, data)
        mainIntent.putExtra("activity.lib.main.file.type", fileType)
        // Request code 201 is the only code handled in onActivityResult; results for any other
        // code are passed to the superclass.
        startActivityForResult(mainIntent, 201)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                var result = data?.extras?.getSerializable("activity.lib.main.uri.list") as ArrayList<Uri>
                (result)?.run {
                    callback?.onFilesSelected(this)
                }

                // This check is separate from the list delivery, so one result can fire both
                // onFilesSelected and onMissingFiles.
                if (data?.extras?.getBoolean("activity.lib.main.file.missing", false) == true) {
                    callback?.onMissingFiles()
                }
            } else {
                callback?.onError("Cancelled")
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface MediaPickerCallback {
        fun onFilesSelected(files: ArrayList<Uri>)
        fun onMissingFiles()
        fun onError(message: String)
    }
}
