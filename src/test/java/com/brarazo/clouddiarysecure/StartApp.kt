package com.brarazo.clouddiarysecure

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.giphy.sdk.ui.WallpaperOfTheDayServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.drive.DriveServer
import java.io.File

/**
 * Starts the app in the Robolectric host: the activity of the manifest's MAIN/LAUNCHER entry, under the
 * manifest's Application, with Drive and the wallpaper service answered by their replacements in stubs/.
 * Prints the texts the first screen shows and saves a screenshot to target/screens/.
 * Run by name: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The app's outside services are the local replacements in stubs/.
        System.setProperty("drive.rootUrl", DriveServer().rootUrl)
        WallpaperOfTheDayServer.start()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // setPackage limits the query to this app's own launcher entries; first() throws if the
        // manifest declares none, and takes the first one if it declares several.
        val info = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        // Naming the class makes the intent explicit, so the built activity gets the same intent
        // the launcher would send.
        launch.setClassName(context, info.name)
        var activity: android.app.Activity = Robolectric.buildActivity(
            Class.forName(info.name).asSubclass(android.app.Activity::class.java), launch).setup().get()
        // Runs work the launcher activity posted to the main looper, such as starting another
        // screen.
        ShadowLooper.idleMainLooper()
        val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        // When the launcher activity hands off to another one, that one is built and becomes the
        // screen reported. Only one hop is followed.
        if (next != null) {
            println("${info.name} started ${next.component?.className}")
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
            ShadowLooper.idleMainLooper()
        }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        printTexts(root)
        // A fixed 1080x1920 size gives every run a screenshot of the same size. Drawing needs a
        // measure and layout first, or the views have no size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Named after the screen's class, so a later run overwrites the earlier screenshot.
        val out = File("target/screens/${activity.javaClass.simpleName}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun printTexts(view: View) {
        // GONE and INVISIBLE subtrees are skipped, so only text on screen is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
