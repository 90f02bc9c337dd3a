/*
 * Robolectric tests of the note editor's Insert menu, with native graphics so bitmaps are really
 * encoded and decoded. The image test follows the picker result, the square crop and the
 * JavaScript insert into the editor. The sketch test checks that choosing pen or eraser highlights
 * that tool and dims the other. newNoteWithInsert opens the menu on a fresh note after marking the
 * editor page as loaded.
 */
package com.brarazo.clouddiarysecure.ui.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.idleUntil
import com.brarazo.clouddiarysecure.ui.crop.CropActivity
import com.brarazo.clouddiarysecure.ui.sketch.SketchActivity
import com.brarazo.clouddiarysecure.ui.widgets.EditorWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorInsertsTest {

    @Test
    fun pickedImageIsCroppedSquareAndInserted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use {
            // The source is 400x300, so a 1:1 crop must come out 300x300, the length of its
            // shorter side.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        // Insert menu -> image -> the picker screen, which answers with one file.
        val activity = newNoteWithInsert(R.id.action_insert_image)
        val editor = activity.findViewById<EditorWrapper>(R.id.addNoteEditor)
        shadowOf(Looper.getMainLooper()).idle()
        // The picker was started for a result; its intent is answered with one file URI under the
        // extra key the picker uses.
        val pickerIntent = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(
            pickerIntent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("activity.lib.main.uri.list", arrayListOf(Uri.fromFile(picked)))
        )
        // Idling lets the activity act on the picker result and start the crop screen.
        shadowOf(Looper.getMainLooper()).idle()

        // The single image goes through crop with the default 1:1 ratio.
        val cropIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CropActivity::class.java.name, cropIntent.component!!.className)
        // Runs the crop screen from the exact intent the editor sent, so its source and dst extras
        // are the editor's.
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
        crop.findViewById<View>(R.id.crop_btn_save).performClick()
        // Saving the crop finishes asynchronously; isFinishing turns true once the screen calls
        // finish().
        idleUntil { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val dst = cropIntent.getParcelableExtra<Uri>("dst")!!.path!!
        // Decoding bounds only reads the width and height without building the bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val bytes = File(dst).readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        assertEquals(300, bounds.outWidth)
        assertEquals(300, bounds.outHeight)

        // Feeds the crop's own result back to the editor, which inserts the cropped file by its
        // path with an empty second argument.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertEquals("javascript:RE.insertImage('$dst', '');", shadowOf(editor).lastEvaluatedJavascript)
        assertTrue(File(dst).exists())
        // kept in the notes folder, which is synced, under a name that deleting the note removes
        assertEquals(activity.notesDirectory, File(dst).parentFile)
        assertTrue(File(dst).name.contains("note"))
    }

    @Test
    fun sketchToolSwitchLightsTheChosenToolAndDimsTheOther() {
        val activity = newNoteWithInsert(R.id.action_insert_emoji_doodle)
        val sketchIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val sketch = Robolectric.buildActivity(SketchActivity::class.java, sketchIntent).setup().get()
        val pen = sketch.findViewById<ImageView>(R.id.sketch_stroke)
        val eraser = sketch.findViewById<ImageView>(R.id.sketch_eraser)

        // The chosen tool gets full view alpha and image alpha, and the other drops to 0.4 view
        // alpha.
        eraser.performClick()
        assertEquals(1f, eraser.alpha)
        assertEquals(255, eraser.imageAlpha)
        assertEquals(0.4f, pen.alpha)

        pen.performClick()
        assertEquals(1f, pen.alpha)
        assertEquals(255, pen.imageAlpha)
        assertEquals(0.4f, eraser.alpha)
    }

    /** Opens a new note's editor and picks [itemId] from its Insert menu. */
    private fun newNoteWithInsert(itemId: Int): AddNoteActivity {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(AddNoteActivity::class.java).setup().get()
        val editor = activity.findViewById<EditorWrapper>(R.id.addNoteEditor)
        // Marks the editor page as loaded by hand, since the Robolectric WebView never finishes a
        // real page load.
        editor.webViewClient.onPageFinished(editor, "file:///android_asset/editor.html")
        activity.findViewById<View>(R.id.editor_insert_menu).performClick()
        // The Insert button opens a PopupMenu; Robolectric keeps the latest one so the test can
        // click an item through it.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's click listener directly with the item looked up by its ID.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
        return activity
    }
}
