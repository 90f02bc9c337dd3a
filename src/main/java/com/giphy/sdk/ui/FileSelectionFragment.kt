/*
 * Shows the items of one folder in a two-column grid and hands the chosen ones to the host
 * ActivityLibMain as content URIs. The item list is built off the main thread by
 * FolderFilesCallable and applied on the main thread by FolderFilesObserver. A tap sends one item
 * at once, while shareSelectedFiles sends every item in selectedFiles. Each path becomes a
 * FileProvider URI under the app's package name plus ".mediaprovider".
 */
package com.giphy.sdk.ui

import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.mediapicker.ui.ActivityLibMain
import com.brarazo.clouddiarysecure.mediapicker.ui.BaseFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class FileSelectionFragment : BaseFragment(), MediaPickerVideoAdapter.OnItemClickListener {

    var adapter = MediaPickerVideoAdapter()
    var files: MutableList<CalendarItem> = mutableListOf()
    var selectedFiles: MutableList<CalendarItem> = mutableListOf()


    override fun onItemClick(item: CalendarItem) {
        // config must be set before a tap, because a null config throws here.
        config!!
        // The host must be ActivityLibMain, or this cast throws.
        val act = activity as ActivityLibMain
        act.onMediaSelected(
            arrayListOf(
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".mediaprovider",
                    File(item.path)
                )
            )
        )
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter.listener = this
        config!!
        adapter.multiSelect = false
        requireView().findViewById<RecyclerView>(R.id.file_fragment_recycler_view).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.file_fragment_recycler_view).adapter = adapter
        // Reading the folder runs on the io scheduler, and the Boolean result is delivered on the
        // main thread, where views can be touched.
        Single.fromCallable<Boolean>(FolderFilesCallable(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FolderFilesObserver(this))

    }

    override fun readArguments(bundle: Bundle?, savedInstanceState: Bundle?) {
        // With no arguments, folderId keeps its current value, and a missing key gives an empty
        // string.
        arguments?.let { args ->
            args.getString("folderId", "")
                .let { folderIdArg ->
                    folderId = folderIdArg
                }
        }
    }

    override fun shareSelectedFiles() {
        // Nothing is sent when no item is selected.
        if (selectedFiles.isNotEmpty()) {
            for (file in selectedFiles) {
                selectedUris.add(
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".mediaprovider",
                        File(file.path)
                    )
                )
            }
            val act = activity as ActivityLibMain
            act.onMediaSelected(selectedUris)
        }
    }
}
