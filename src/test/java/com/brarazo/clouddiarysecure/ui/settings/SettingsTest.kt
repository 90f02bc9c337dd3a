/*
 * Checks the settings screen with Drive requests served by a local DriveServer. The reminder time
 * is stored as hour and minute and shown in twelve-hour form. A theme colour, font and language
 * saved in shared preferences shape the next SettingsActivity. The change-PIN dialog rejects a
 * wrong old PIN and saves a new one on Drive. A twice-confirmed delete starts the sync service,
 * which empties both the local notes folder and Drive. Preference clicks go straight to
 * onPreferenceClick, and dialogs are read through ShadowDialog.
 */
package com.brarazo.clouddiarysecure.ui.settings

import android.content.SharedPreferences
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.brarazo.clouddiarysecure.DriveServerRule
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import com.brarazo.clouddiarysecure.waitFor
import com.giphy.sdk.ui.PinFileLookup
import com.giphy.sdk.ui.AppDataFiles
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import io.github.inflationx.calligraphy3.TypefaceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.drive.DriveServer
import java.io.File
import com.google.api.services.drive.model.File as DriveFile

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val server = DriveServer()

    @get:Rule
    val pointDrive = DriveServerRule(server)

    /**
     * Finds the preference fragment by its container id in a freshly set-up SettingsActivity.
     */
    private fun openSettings(): SettingsFragment =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment

    /**
     * Clicks the latest dialog's positive button, then idles so work its handler posts runs before
     * the next check.
     */
    private fun answerYes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search returning the first TimePicker in the view tree, or null if there is
     * none.
     */
    private fun View.timePicker(): TimePicker? = this as? TimePicker
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).timePicker() } }

    /**
     * Collects every TextView in the tree in depth-first order; a view that is neither yields an
     * empty list.
     */
    private fun View.textViews(): List<TextView> = (this as? TextView)?.let { listOf(it) }
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).textViews() } }.orEmpty()

    @Test
    fun reminderTimeIsStoredAndShownAsTwelveHourTime() {
        val settings = openSettings()
        val reminder = settings.findPreference<Preference>("daily_reminder_time")!!
        // With nothing saved, the summary shows the default of hour 20 as 08:00 PM.
        assertEquals("08:00 PM", reminder.summary)

        settings.onPreferenceClick(reminder)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView.timePicker()!!
        // The picker uses 24-hour fields: hour 7 and minute 30 must show as 07:30 AM, while hour
        // 19 would show 07:30 PM.
        picker.hour = 7
        picker.minute = 30
        answerYes()

        // The -1 defaults make a missing key fail rather than match a stored zero.
        assertEquals(7, settings.preferences().getInt("daily_reminder_hourOfDay", -1))
        assertEquals(30, settings.preferences().getInt("daily_reminder_minute", -1))
        assertEquals("07:30 AM", reminder.summary)
    }

    @Test
    fun chosenThemeColourIsTheAccentOfTheRecreatedScreen() {
        // commit writes synchronously, so the value is in place before the activity is built and
        // reads it.
        GlobalContext.get().get<SharedPreferences>().edit().putInt("theme_color", 0xFFE91E63.toInt()).commit()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val accent = TypedValue()
        // resolveAttribute with resolveRefs true leaves the resolved colour value in data.
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, accent, true)
        assertEquals(0xFFE91E63.toInt(), accent.data)
    }

    @Test
    fun chosenFontAndLanguageApplyToTheNextScreen() {
        // Both values are saved before launch; the screen must apply them when it is created.
        GlobalContext.get().get<SharedPreferences>().edit().putString("app_font", "DejaVuSerif").putString("language", "es").commit()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("es", activity.resources.configuration.locales[0].language)
        val title = activity.findViewById<ViewGroup>(android.R.id.content).textViews().first()
        // assertSame expects the title to hold the same Typeface instance that TypefaceUtils.load
        // returns for this asset path.
        assertSame(TypefaceUtils.load(activity.assets, "fonts/appFonts/DejaVuSerif.ttf"), title.typeface)
    }

    @Test
    fun changePinChecksTheOldPinThenSavesTheNewOneOnDrive() {
        val drive: Drive = GlobalContext.get().get()
        // -2 marks that the callback has not run yet; the test then waits until the save reports
        // 0.
        var saved = -2
        AppDataFiles.savePin(drive, "1234") { saved = it }
        waitFor { saved == 0 }

        val settings = openSettings()
        settings.onPreferenceClick(settings.findPreference<Preference>("change_pin")!!)
        // The dialog's submit button appears asynchronously, so the test polls the latest dialog
        // for it.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.newPinDialogSubmitButton) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // Sets the text of one of the dialog's fields by view id.
        val type = { id: Int, text: String -> dialog.findViewById<TextInputEditText>(id).setText(text) }
        type(R.id.newPinOldPinEditText, "1111")
        type(R.id.newPinTextEditText, "5678")
        type(R.id.newPinConfirmTextEditText, "5678")
        dialog.findViewById<View>(R.id.newPinDialogSubmitButton).performClick()
        // A wrong old PIN leaves the dialog open, with invalid_pin shown on the old-PIN field.
        assertEquals(settings.getString(R.string.invalid_pin),
            dialog.findViewById<TextInputLayout>(R.id.oldPinTextInputLayout).error)

        type(R.id.newPinOldPinEditText, "1234")
        dialog.findViewById<View>(R.id.newPinDialogSubmitButton).performClick()
        // The dialog closes after a correct old PIN; Drive must then hold the new PIN.
        waitFor { !dialog.isShowing }
        assertEquals("5678", PinFileLookup(drive))
    }

    @Test
    fun deleteAllDataAfterTwoYesEmptiesTheNotesFolderAndDrive() {
        val prefs: SharedPreferences = GlobalContext.get().get()
        val drive: Drive = GlobalContext.get().get()
        // Sync over mobile data is allowed, and lastSync is removed so that its return marks the
        // sync run below as finished.
        prefs.edit().putBoolean("sync_over_mobile_data", true).remove("lastSync").commit()
        val notes = GlobalContext.get().get<File>(named("appDataFolder")).apply { deleteRecursively(); mkdirs() }
        File(notes, "a.note").writeText("{}")
        File(notes, "b.note").writeText("{}")
        // One file is created in Drive's appDataFolder space so that removing it remotely can be
        // observed.
        drive.files().create(DriveFile().setName("a.note").setParents(listOf("appDataFolder")),
            ByteArrayContent("text/plain", "{}".toByteArray())).execute()

        val settings = openSettings()
        settings.onPreferenceClick(settings.findPreference<Preference>("delete_all_data")!!)
        answerYes()
        // Two confirmations are needed, matching the test name.
        answerYes()

        // The deletion must start GoogleDriveFolderSyncService; the test runs it by hand with the
        // started intent.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(GoogleDriveFolderSyncService::class.java.name, intent.component!!.className)
        // startCommand calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(GoogleDriveFolderSyncService::class.java, intent).create().startCommand(0, 1)
        waitFor { prefs.contains("lastSync") }

        // Both note files must be gone from the local folder.
        assertEquals(0, notes.listFiles()!!.size)
        // The Drive listing with a null argument must return no files.
        assertEquals(0, AppDataFiles.listFiles(drive, null).execute().files.size)
    }
}
