package com.brarazo.clouddiarysecure.mediapicker.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.FileSelectionFragment
import com.giphy.sdk.ui.MediaProjections
import com.giphy.sdk.ui.MediaUris
import com.giphy.sdk.ui.ProgressObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

/**
 * The media picker: lists the device's folders holding media of the asked type (one of
 * EditorWrapper's MEDIA_IMAGE, MEDIA_VIDEO, MEDIA_AUDIO); a folder opens its files, and a picked
 * file is returned to the caller as a uri list.
 */
class ActivityLibMain : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_lib_main

    var fileType = EditorWrapper.MEDIA_IMAGE
    var config: Serializable? = null
    val adapter = FolderAdapter(this)
    var data: List<PickerFolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileType = intent.getIntExtra("activity.lib.main.file.type", EditorWrapper.MEDIA_IMAGE)
        config = intent.getSerializableExtra(EXTRA_DATA)
        findViewById<View>(R.id.picker_back_btn)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<TextView>(R.id.picker_top_title)!!.setText(
            when (fileType) {
                EditorWrapper.MEDIA_AUDIO -> R.string.insert_audio
                EditorWrapper.MEDIA_VIDEO -> R.string.insert_video
                else -> R.string.insert_image
            }
        )
        findViewById<RecyclerView>(R.id.folder_fragment_recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(this@ActivityLibMain)
            adapter = this@ActivityLibMain.adapter
        }
        Observable.fromCallable {
            data = loadFolders()
            true
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressObserver(this))
    }

    /** The media folders (buckets) of the picker's type, with their file counts. */
    private fun loadFolders(): List<PickerFolder> {
        val folders = LinkedHashMap<String, PickerFolder>()
        val uri = when (fileType) {
            EditorWrapper.MEDIA_AUDIO -> MediaUris.audioUri
            EditorWrapper.MEDIA_VIDEO -> MediaUris.videoUri
            else -> MediaUris.imageUri
        }
        contentResolver.query(uri, MediaProjections.BUCKET_PROJECTION, null, null, "date_added DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(0) ?: continue
                val folder = folders.getOrPut(id) { PickerFolder(id, cursor.getString(1) ?: "", 0) }
                folder.count++
            }
        }
        return folders.values.toList()
    }

    fun openFolder(folder: PickerFolder) {
        val fragment = FileSelectionFragment()
        fragment.arguments = Bundle().apply {
            putString("folderId", folder.id)
            putSerializable(EXTRA_DATA, config)
            putInt("activity.lib.main.file.type", fileType)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_lib_main_frame_content, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Returns the picked files to the caller. */
    fun onMediaSelected(uris: ArrayList<Uri>) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("activity.lib.main.uri.list", uris))
        finish()
    }

    class PickerFolder(val id: String, val name: String, var count: Int)

    class FolderAdapter(private val activity: ActivityLibMain) : RecyclerView.Adapter<FolderAdapter.FolderHolder>() {
        var items: List<PickerFolder> = emptyList()

        inner class FolderHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FolderHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.tb_media_picker_item_folder, parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: FolderHolder, position: Int) {
            val folder = items[position]
            holder.itemView.findViewById<ImageView>(R.id.item_folder_icon)!!.setImageResource(R.drawable.ic_picker_folder)
            holder.itemView.findViewById<TextView>(R.id.item_folder_txt_folder_name)!!.text = folder.name
            holder.itemView.findViewById<TextView>(R.id.item_folder_txt_total_items)!!.text = folder.count.toString()
            holder.itemView.findViewById<View>(R.id.item_folder_fl)!!.setOnClickListener { activity.openFolder(folder) }
        }
    }

    companion object {
        const val EXTRA_DATA = "activity.lib.main.extra.data"
    }
}
