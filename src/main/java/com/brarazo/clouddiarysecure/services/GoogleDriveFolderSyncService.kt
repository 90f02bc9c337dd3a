/*
 * Keeps the local notes folder and the Drive appDataFolder in step, as a foreground IntentService.
 * onStartCommand creates the low-importance channel on Android O and later and posts notification
 * 452; onHandleIntent then checks connectivity and picks one of four paths from the intent extras:
 * delete named files, delete every file, upload named paths, or a full pass that downloads, prunes
 * and uploads. notifyProgress updates that same notification and sends local broadcasts for each
 * item. Other code reads progress through the SharedPreferences keys isSyncing, lastSync and
 * lastSyncSuccess, and enqueueSync is the entry point that starts the service.
 */
package com.brarazo.clouddiarysecure.services

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.IBinder
import androidx.annotation.StringRes

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.giphy.sdk.ui.DownloadFileTask
import com.giphy.sdk.ui.DownloadProvider
import com.giphy.sdk.ui.DownloadState
import com.giphy.sdk.ui.AppDataFiles
import com.giphy.sdk.ui.AppHelpers
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.brarazo.clouddiarysecure.R
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import java.util.Collections

/**
 * Requests are handled one at a time, in arrival order. Every branch's exceptions are printed and
 * recorded as a failed sync, so the completion block at the end always runs once past the network
 * checks.
 */
class GoogleDriveFolderSyncService : IntentService("GoogleDriveFolderSyncService") {
    /**
     * The same id must be used when the channel is created and when notifications are built, or
     * posts go to a channel that does not exist on O and later.
     */
    val channelId = "GDrive_Sync"
    val channelName = "Google Drive Sync Notification"
    /**
     * Koin resolves these lazily on first access through the drive, localFolder and
     * syncPreferences getters; the folder is the File bound under the qualifier "appDataFolder".
     */
    private val driveLazy = inject<Drive>()
    private val localFolderLazy = inject<java.io.File>(named("appDataFolder"))
    private val preferencesLazy = inject<SharedPreferences>()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }



    /**
     * size is the bar maximum and progress the current value; when indeterminate is true they do
     * not set the bar's position.
     */
    private fun buildNotification(context: Context, size: Int,  progress: Int, indeterminate: Boolean, message: String) : Notification {
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentTitle(message)
        builder.setSmallIcon(android.R.drawable.stat_notify_sync_noanim)
        builder.setColor(Color.WHITE)
        builder.setCategory(Notification.CATEGORY_SERVICE)
        builder.setProgress(size, progress, indeterminate)
        return builder.build()
    }

    override fun onHandleIntent(intent: Intent?) {
        // activeNetworkInfo is null when there is no default network, which counts as offline
        // here.
        val activeNetworkInfo = AppHelpers.getConnectivityManager(this).activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            syncPreferences.edit().putBoolean("lastSyncSuccess", false).apply()
            return
        } else if (!syncPreferences.getBoolean("sync_over_mobile_data", false)) {
            // Skip the sync when only mobile data is available and syncing over it is disabled
            val connectivityManager: ConnectivityManager = AppHelpers.getConnectivityManager(this)
            val wifiNetwork: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val mobileNetwork: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // With Wi-Fi present but disconnected and mobile connected, the sync is skipped. If
            // the device reports no Wi-Fi NetworkInfo at all, this check passes and the sync runs
            // over mobile.
            if (wifiNetwork != null && !wifiNetwork.isConnectedOrConnecting && mobileNetwork != null && mobileNetwork.isConnectedOrConnecting) {
               syncPreferences.edit().putBoolean("lastSyncSuccess", false).apply()
               return
            }
        }
        // Set before any work and cleared only at the end, together with lastSyncSuccess, which
        // is false when any step failed.
        syncPreferences.edit().putBoolean("isSyncing", true).apply()
        broadcastEvent("GOOGLE_DRIVE_SYNC_STARTED")
        // Only the catch blocks set this to false. The first exception ends that branch's loop, so
        // the files after it are left untouched.
        var success = true
        // The order of the checks matters: both delete paths need isDelete to be true, and a
        // named-file delete takes precedence over deleteAll.
        if (intent!=null && intent.hasExtra("isDelete") && intent.getBooleanExtra("isDelete", false) && intent.hasExtra("specificFiles")) {
            try {
                val files = intent.getStringArrayListExtra("specificFiles")
                // The Drive copy is removed before the local one. Progress uses the zero-based
                // index, so for 3 files the last update shows 2 of 3.
                files?.forEachIndexed { index, fileName ->
                    deleteDriveFile(fileName)
                    java.io.File(localFolder, fileName).delete()
                    notifyProgress(R.string.sync_data_from_gdrive, index, files.size)
                }

                broadcastEvent("GOOGLE_DRIVE_NOTE_DELETED")
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        }  else if (intent != null&& intent.hasExtra("isDelete") && intent.getBooleanExtra("isDelete", false) && intent.getBooleanExtra("deleteAll", false)) {
            try {
                // listFiles returns null if the folder is missing or unreadable, and then nothing
                // is deleted.
                val files = localFolder.listFiles()
                files?.forEachIndexed { index, file ->
                    deleteDriveFile(file.name)
                    file.delete()
                    notifyProgress(R.string.deleting_data_from_gdrive, index, files.size)
                }

                broadcastEvent("GOOGLE_DRIVE_NOTE_DELETED")
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        } else if (intent!= null&& intent.hasExtra("specificFiles")) {
            try {
                val files = intent.getStringArrayExtra("specificFiles")
                files?.forEachIndexed { index, path ->
                    uploadIfModified(java.io.File(path))
                    notifyProgress(R.string.syncing_data_to_gdrive, index, files.size)
                }
            }catch (e:Exception) {
                e.printStackTrace()
                success = false
            }
        }
        else {
            try {
                val gDriveFiles: List<File> = AppDataFiles.listFiles(drive, null).execute().files
                // An empty notes folder (a new sign-in on this device) takes the Drive copies back
                // before the pruning below would remove them.
                val restore = localFolder.list().isNullOrEmpty()
                gDriveFiles.forEachIndexed { index, file ->
                    if (restore && file.name != "askjdlaksdlaksjdlaks") DownloadFileTask(DownloadState(DownloadProvider(this), file)).invoke()
                    if (file.name == "askjdlaksdlaksjdlaks") {
                        return@forEachIndexed
                    }
                    // Drive files without a local copy get removed from Drive
                    { _: Boolean -> AppDataFiles.deleteFile(drive, file) }.let {
                        // The lambda runs only when no local file of that name exists, and then
                        // deletes the Drive file.
                        val fileExists = java.io.File(localFolder, file.name).exists()
                        if (fileExists==false) it.invoke(fileExists)
                    }
                    notifyProgress(R.string.deleting_data_from_gdrive, index, gDriveFiles.size)
                }
                val localFiles = localFolder.listFiles()
                localFiles?.forEachIndexed { index, file ->
                    if (file.length() <= 0) {
                        return@forEachIndexed;
                    }
                    uploadIfModified(file)
                    notifyProgress(R.string.syncing_data_to_gdrive, index, localFiles.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        }
        broadcastEvent("GOOGLE_DRIVE_SYNC_COMPLETED")
        // lastSync is written even when the sync failed; isSyncing is cleared here together with
        // the result.
        syncPreferences.edit().putLong("lastSync", System.currentTimeMillis()).putBoolean("lastSyncSuccess", success).putBoolean("isSyncing", false).apply()
        // true also removes the notification 452 that onStartCommand posted.
        stopForeground(true)
    }

    /**
     * For example, index 2 of 5 broadcasts progress "2", maxProgress "5" and the resolved message,
     * then redraws notification 452 with the same values.
     */
    private fun notifyProgress(@StringRes res : Int,  progress: Int, max: Int) {
        val msg = resources.getString(res)
        broadcastEvent("GOOGLE_DRIVE_SYNC_PROGRESS_UPDATE", "progress" to progress, "maxProgress" to max, "msg" to msg)
        val notificationManager = AppHelpers.getNotificationManager(this)
        notificationManager.notify(452, buildNotification(this, max, progress, false, msg))
    }

    private fun broadcastEvent(eventName: String, vararg pairs: Pair<String, Any>) {
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent(eventName)
        pairs.forEach {
            // Each value is sent as a string, so receivers must read the extras with
            // getStringExtra and parse the numbers themselves.
            intent.putExtra(it.first, it.second.toString())

        }
        broadcastManager.sendBroadcast(intent)
    }

    private fun deleteDriveFile(name: String) {
        // When Drive has no file with that name, nothing is deleted and no error is raised.
        val file = AppDataFiles.findFile(drive, name)
        if (file != null) {
            AppDataFiles.deleteFile(drive, file)
        }
    }

    /**
     * super queues the intent for onHandleIntent on the worker thread; the channel and foreground
     * setup below run on the main thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent,flags,startId)
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            channel.lightColor = Color.WHITE
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = AppHelpers.getNotificationManager(this)
            notificationManager.createNotificationChannel(channel)
        }


        // This must follow startForegroundService promptly. Using the id 452 shared with
        // notifyProgress lets later progress replace this notification instead of adding a new
        // one.
        startForeground(452, buildNotification(applicationContext, 0,0,true, getString(R.string.preparing_for_sync)))

        // If the process is killed, the service is not restarted and the queued intents are lost.
        return START_NOT_STICKY
    }

    private val syncPreferences: SharedPreferences
        get() = preferencesLazy.value



    // Re-uploads the file when the local copy is newer than the one recorded on Drive
    private fun uploadIfModified(file: java.io.File): Boolean {
        val driveFile = AppDataFiles.findFile(drive, file.name)
        if (driveFile != null) {
            val remoteModified = driveFile.appProperties?.get("localLastModifiedMillis")
            // For example, a local lastModified of 2000 with the recorded value "1500" uploads
            // again, while a recorded "2000" returns false.
            if (remoteModified == null || remoteModified.toLong() >= file.lastModified()) {
                return false
            }
        }
        AppDataFiles.deleteFile(drive, driveFile)
        // The file is created under appDataFolder, and the local modification time is stored as an
        // app property for the next comparison; setFields("id") limits the response to the id.
        drive.files().create(File().apply {
            name = file.name
            parents = listOf("appDataFolder")
            appProperties = Collections.singletonMap("localLastModifiedMillis", file.lastModified().toString())
        }, FileContent("text/plain", file)).setFields("id").execute()

        return true
    }

    internal val drive: Drive
        get() = driveLazy.value

    internal val localFolder: java.io.File
        get() = localFolderLazy.value

    companion object {
        @JvmStatic
        fun enqueueSync(ctx: Context, vararg specificFiles: String) {
            val intent = Intent(ctx, GoogleDriveFolderSyncService::class.java)
            if (specificFiles.isNotEmpty()) {
                intent.putExtra("specificFiles", specificFiles)
            }
            // Below O, ContextCompat falls back to startService; on O and later the service must
            // reach startForeground, which onStartCommand does.
            ContextCompat.startForegroundService(ctx, intent)
        }
    }
}
