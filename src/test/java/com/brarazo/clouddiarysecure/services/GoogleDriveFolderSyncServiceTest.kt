/*
 * Robolectric tests of the Drive folder sync service against the local DriveServer, which
 * DriveServerRule points the Drive client at for each test and closes afterwards. Each test starts
 * the service through runService and waits until a completion key appears in shared preferences.
 * It then checks the Drive app-data folder and the local notes folder. The Drive client, notes
 * folder and preferences are fetched from the Koin global container on every access. The tests
 * cover a full mirror plus a single-file delete, a restore into an empty folder, an unreachable
 * server, and a refused sync over mobile data.
 */
package com.brarazo.clouddiarysecure.services

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.brarazo.clouddiarysecure.DriveServerRule
import com.giphy.sdk.ui.AppDataFiles
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.drive.DriveServer
import java.io.File
import com.google.api.services.drive.model.File as DriveFile

@RunWith(RobolectricTestRunner::class)
class GoogleDriveFolderSyncServiceTest {

    /**
     * This is a fresh server for each test instance; the rule closes it after the test, and one
     * test closes it early so every request fails.
     */
    private val server = DriveServer()

    @get:Rule
    val pointDrive = DriveServerRule(server)

    private val drive: Drive get() = GlobalContext.get().get()
    private val notes: File get() = GlobalContext.get().get(named("appDataFolder"))
    private val prefs: SharedPreferences get() = GlobalContext.get().get()

    /** Starts the service with [intent] as the system would and waits until its worker writes [doneKey]. */
    private fun runService(intent: Intent, doneKey: String) {
        // Removing the key first makes the wait below see only this run's write, not one left by
        // an earlier sync.
        prefs.edit().remove(doneKey).commit()
        // startCommand(0, 1) passes flags 0 and start ID 1; the work finishes on the service's
        // worker, so the loop below polls for it.
        Robolectric.buildService(GoogleDriveFolderSyncService::class.java, intent).create().startCommand(0, 1)
        // After 10 seconds the wait gives up without failing; the caller's assertions then report
        // the missing result.
        val deadline = System.currentTimeMillis() + 10_000
        while (!prefs.contains(doneKey) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // Runs whatever the service posted to the main thread before assertions read state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sync(intent: Intent) {
        runService(intent, "lastSync")
        // The default false makes a missing key fail as well as a recorded failure.
        assertTrue("sync finished", prefs.getBoolean("lastSyncSuccess", false))
    }

    /**
     * Indexes the Drive app-data listing by name; with duplicate names only the last file is kept.
     */
    private fun driveFiles() = AppDataFiles.listFiles(drive, null).execute().files.associateBy { it.name }

    @Test
    fun fullSyncMirrorsNotesFolderAndDeleteRemovesOnBothSides() {
        // Without this flag the service refuses to sync, as the last test shows.
        prefs.edit().putBoolean("sync_over_mobile_data", true).commit()
        val context = RuntimeEnvironment.getApplication()
        // Fixed modification times let the test compare them with the values the service stores on
        // Drive.
        val first = File(notes, "note1.json").apply { writeText("{\"title\":\"one\"}"); setLastModified(1_600_000_000_000) }
        val second = File(notes, "note2.json").apply { writeText("{\"title\":\"two\"}"); setLastModified(1_600_000_500_000) }
        // This Drive file has no local counterpart, and the full sync must remove it: the name set
        // asserted below excludes it.
        drive.files().create(
            DriveFile().setName("stale.json").setParents(listOf("appDataFolder")),
            ByteArrayContent("text/plain", "old".toByteArray())
        ).execute()

        // enqueueSync only starts the service; the test takes the started intent from the shadow
        // application and runs it itself.
        GoogleDriveFolderSyncService.enqueueSync(context)
        sync(shadowOf(context).nextStartedService)

        val afterSync = driveFiles()
        assertEquals(setOf("note1.json", "note2.json"), afterSync.keys)
        // Each upload stores the local modification time as a string app property, for example
        // "1600000000000".
        assertEquals(first.lastModified().toString(), afterSync.getValue("note1.json").appProperties["localLastModifiedMillis"])
        assertEquals(second.lastModified().toString(), afterSync.getValue("note2.json").appProperties["localLastModifiedMillis"])

        // Deletes one named file; it must vanish from Drive and from the notes folder, while note2
        // stays on both sides.
        sync(Intent(context, GoogleDriveFolderSyncService::class.java)
            .putExtra("isDelete", true)
            .putExtra("specificFiles", arrayListOf("note1.json")))

        assertEquals(setOf("note2.json"), driveFiles().keys)
        assertFalse(first.exists())
        assertTrue(second.exists())
    }

    @Test
    fun fullSyncIntoEmptyNotesFolderRestoresDriveCopies() {
        prefs.edit().putBoolean("sync_over_mobile_data", true).commit()
        val context = RuntimeEnvironment.getApplication()
        // Empties the notes folder so every Drive file counts as missing locally.
        notes.listFiles()?.forEach { it.delete() }
        // The app property carries the timestamp the restore must set on the local copy, checked
        // below as 1_600_000_000_000.
        drive.files().create(
            DriveFile().setName("note1.json").setParents(listOf("appDataFolder"))
                .setAppProperties(mapOf("localLastModifiedMillis" to "1600000000000")),
            ByteArrayContent("text/plain", "{\"title\":\"one\"}".toByteArray())
        ).execute()

        // An intent without extras requests a full sync.
        sync(Intent(context, GoogleDriveFolderSyncService::class.java))

        val restored = File(notes, "note1.json")
        assertEquals("{\"title\":\"one\"}", restored.readText())
        assertEquals(1_600_000_000_000, restored.lastModified())
        assertEquals(setOf("note1.json"), driveFiles().keys)
    }

    @Test
    fun unreachableDriveIsRecordedAsAFailedSync() {
        prefs.edit().putBoolean("sync_over_mobile_data", true).commit()
        File(notes, "note1.json").writeText("{\"title\":\"one\"}")
        // Closing the server before the run makes every Drive request fail.
        server.close()

        runService(Intent(RuntimeEnvironment.getApplication(), GoogleDriveFolderSyncService::class.java), "lastSync")

        // Both defaults are true, so a missing key fails the check too; the service must record
        // the failure and clear isSyncing.
        assertFalse(prefs.getBoolean("lastSyncSuccess", true))
        assertFalse(prefs.getBoolean("isSyncing", true))
    }

    @Test
    fun onlyMobileDataWithoutPermissionRecordsFailureAndLeavesDriveAlone() {
        // sync_over_mobile_data is left unset here. The refusing service writes lastSyncSuccess
        // but not lastSync, so the wait uses lastSyncSuccess as its key.
        val context = RuntimeEnvironment.getApplication()
        File(notes, "note1.json").writeText("{\"title\":\"one\"}")

        runService(Intent(context, GoogleDriveFolderSyncService::class.java), "lastSyncSuccess")

        assertFalse(prefs.getBoolean("lastSyncSuccess", true))
        assertFalse(prefs.contains("lastSync"))
        // Nothing was uploaded to Drive.
        assertTrue(driveFiles().isEmpty())
    }
}
