package com.brarazo.clouddiarysecure.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.crop.CropActivity
import com.brarazo.clouddiarysecure.ui.sketch.SketchActivity
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.BitmapSaver
import com.giphy.sdk.ui.FontPicker
import com.giphy.sdk.ui.MediaPicker
import com.giphy.sdk.ui.SeekBarDialogBuilder
import com.giphy.sdk.ui.SeekBarListener
import com.giphy.sdk.ui.SingleChoiceDialogBuilder
import com.giphy.sdk.ui.SketchBitmapHolder
import com.giphy.sdk.ui.StoragePermissionEmitter
import com.giphy.sdk.ui.UnaryFunction
import com.giphy.sdk.ui.YoutubeDialogFragment
import com.giphy.sdk.ui.copy
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.showToast
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import io.reactivex.Single
import jp.wasabeef.richeditor.RichEditor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The note body: a rich-text WebView editor that also runs the bottom menu's formatting and
 * insert actions for its host activity.
 */
class EditorWrapper(context: Context, attrs: AttributeSet?) : RichEditor(context, attrs),
    View.OnClickListener, InputConnectionCompat.OnCommitContentListener {

    /** The chosen page background colour, copied into the note. */
    var pageBackgroundColor: Int? = null

    /** The host, for dialogs, pickers and results. */
    var activityProvider: (() -> BaseActivity)? = null

    /** The bottom menu, enabled once the editor page has loaded. */
    var bottomMenu: View? = null

    private val activity: BaseActivity
        get() = activityProvider!!.invoke()

    /** Holds copies of picked images while they are cropped. */
    private val tempDirectory: File
        get() = File(context.cacheDir, "editor_temp")

    init {
        setOnInitialLoadListener { bottomMenu?.isEnabled = true }
    }

    /** The body's HTML; empty until the editor has content. */
    override fun getHtml(): String = super.getHtml() ?: ""

    /** Applies what a note keeps outside its HTML: the page background colour. */
    fun setNonHtmlValue(model: com.brarazo.clouddiarysecure.models.NoteModel) {
        pageBackgroundColor = model.backgroundColor
        model.backgroundColor?.let { setBackgroundColor(it) }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CROP -> data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.path?.let {
                insertImage(it, "")
            }

            REQUEST_SKETCH -> SketchBitmapHolder.bitmap?.let { bitmap ->
                SketchBitmapHolder.bitmap = null
                val path = File(activity.notesDirectory, "note_sketch_${System.currentTimeMillis()}.png").absolutePath
                LocalFiles.run(BitmapSaver(bitmap, path, Bitmap.CompressFormat.PNG, 100, true)) { saved ->
                    if (saved == true) insertImage(path, "")
                }
            }
        }
    }

    fun deleteTempDirectory() {
        tempDirectory.deleteRecursively()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.editor_undo -> undo()
            R.id.editor_redo -> redo()
            R.id.editor_bold -> setBold()
            R.id.editor_italic -> setItalic()
            R.id.editor_underLine -> setUnderline()
            R.id.editor_strikeThrough -> setStrikeThrough()
            R.id.editor_h1 -> setHeading(1)
            R.id.editor_h2 -> setHeading(2)
            R.id.editor_h3 -> setHeading(3)
            R.id.editor_h4 -> setHeading(4)
            R.id.editor_h5 -> setHeading(5)
            R.id.editor_h6 -> setHeading(6)
            R.id.editor_align_left -> setAlignLeft()
            R.id.editor_align_center -> setAlignCenter()
            R.id.editor_align_right -> setAlignRight()
            R.id.editor_align_indent_increase -> setIndent()
            R.id.editor_align_indent_decrease -> setOutdent()
            R.id.editor_dot_bullet -> setBullets()
            R.id.editor_number_bullet -> setNumbers()
            R.id.editor_number_todo -> insertTodo()
            R.id.editor_quote -> setBlockquote()

            // The dialog reports to the host activity (an EditorListener) under the button's id.
            R.id.editor_textColor, R.id.editor_textBGColor, R.id.editor_editor_backgroundColor ->
                ColorPickerDialog.newBuilder()
                    .setDialogId(view.id)
                    .setColor(
                        if (view.id == R.id.editor_editor_backgroundColor) pageBackgroundColor ?: Color.WHITE
                        else Color.BLACK
                    )
                    .show(activity)

            // RichEditor font sizes run from 1 to 7.
            R.id.editor_textSize -> SeekBarDialogBuilder(activity).apply {
                seekBar.max = 6
                seekBar.setOnSeekBarChangeListener(SeekBarListener({ _, progress, _ -> setFontSize(progress + 1) }, null, null))
            }.show()

            R.id.editor_fontType -> FontPicker(activity) { name -> setFontName(name) }.show()

            R.id.add_note_top_menu_mood -> {
                val moods = resources.getStringArray(R.array.moods)
                val emoji = resources.getStringArray(R.array.mood_emoji)
                SingleChoiceDialogBuilder(activity, Array(moods.size) { "${moods[it]} ${emoji[it]}" },
                    object : UnaryFunction<Int, Unit> {
                        override fun invoke(p1: Int) {
                            (view as TextView).text = "${context.getString(R.string.feeling)}: ${moods[p1]} ${emoji[p1]}"
                            view.tag = Pair(moods[p1], emoji[p1])
                        }
                    })
            }

            R.id.editor_insert_menu -> PopupMenu(context, view).apply {
                inflate(R.menu.menu_editor_insert)
                setOnMenuItemClickListener {
                    onInsertItem(it.itemId)
                    true
                }
            }.show()
        }
    }

    private fun onInsertItem(itemId: Int) {
        when (itemId) {
            R.id.action_insert_image -> pickMedia(MEDIA_IMAGE)
            R.id.action_insert_video -> pickMedia(MEDIA_VIDEO)
            R.id.action_insert_audio -> pickMedia(MEDIA_AUDIO)
            R.id.action_insert_youtube -> YoutubeDialogFragment().apply {
                onUrlSelected = { id -> insertYoutubeVideo("https://www.youtube.com/embed/$id") }
            }.show(activity.supportFragmentManager, "youtube")

            R.id.action_insert_emoji_doodle ->
                activity.startActivityForResult(Intent(activity, SketchActivity::class.java), REQUEST_SKETCH)
        }
    }

    private fun pickMedia(mediaType: Int) {
        val host = activity
        Single.create(StoragePermissionEmitter<Unit>(MediaPicker(host, mediaType), host))
            .subscribe({ uris -> onMediaPicked(mediaType, uris) }, { error ->
                error.message?.let { context.showToast(it) }
            })
    }

    /**
     * A single picked image goes through crop first; otherwise each file is copied into the notes
     * folder and inserted in the form the note's media lookups read.
     */
    fun onMediaPicked(mediaType: Int, uris: List<Uri>) {
        if (mediaType == MEDIA_IMAGE && uris.size == 1) {
            startCrop(uris[0])
            return
        }
        for ((index, uri) in uris.withIndex()) {
            val time = "${System.currentTimeMillis()}_$index"
            val name = when (mediaType) {
                MEDIA_VIDEO -> "diaryVideo_$time.mp4"
                MEDIA_AUDIO -> "diaryAudio_$time.m4a"
                else -> "note_img_$time.jpg"
            }
            val path = copyToNotesFolder(uri, name) ?: continue
            when (mediaType) {
                MEDIA_IMAGE -> insertImage(path, "")
                MEDIA_VIDEO -> insertVideoTag(path)
                MEDIA_AUDIO -> insertAudio(path)
            }
        }
    }

    private fun startCrop(uri: Uri) {
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "image"
        tempDirectory.mkdirs()
        val source = File(tempDirectory, name)
        copy(context.contentResolver.openInputStream(uri)!!, FileOutputStream(source))
        val destination = File(activity.notesDirectory, "note_img_${System.currentTimeMillis()}.jpg")
        activity.startActivityForResult(
            Intent(activity, CropActivity::class.java)
                .putExtra("src", Uri.fromFile(source))
                .putExtra("dst", Uri.fromFile(destination)),
            REQUEST_CROP
        )
    }

    /**
     * Copies [uri] into the notes folder, which the sync service keeps on Drive, as [name]; the
     * names hold diaryVideo, diaryAudio or note so that deleting the note deletes them too.
     */
    private fun copyToNotesFolder(uri: Uri, name: String): String? = try {
        val file = File(activity.notesDirectory, name)
        context.contentResolver.openInputStream(uri)?.let {
            copy(it, FileOutputStream(file))
            file.absolutePath
        }
    } catch (e: IOException) {
        null
    }

    private fun insertVideoTag(path: String) {
        exec("javascript:RE.prepareInsert();")
        exec("javascript:RE.insertHTML('<video height=\"245\" style=\"width:100%\" src=\"$path\" controls></video><br>');")
    }

    /** Applies an app font (assets/fonts/appFonts) to the selection. */
    private fun setFontName(name: String) {
        exec("javascript:RE.prepareInsert();")
        exec(
            "javascript:(function(){var s=document.createElement('style');" +
                "s.innerHTML=\"@font-face{font-family:'$name';src:url('file:///android_asset/fonts/appFonts/$name.ttf');}\";" +
                "document.head.appendChild(s);RE.restorerange();document.execCommand('fontName',false,'$name');})();"
        )
    }

    /** An image from the keyboard: copied into the notes folder and inserted. */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
            flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
        ) {
            inputContentInfo.requestPermission()
        }
        copyToNotesFolder(inputContentInfo.contentUri, "note_img_${System.currentTimeMillis()}.jpg")
            ?.let { insertImage(it, "") }
        return true
    }

    companion object {
        const val REQUEST_CROP = 301
        const val REQUEST_SKETCH = 302
        const val MEDIA_IMAGE = 501
        const val MEDIA_VIDEO = 502
        const val MEDIA_AUDIO = 503
    }
}
