package com.giphy.sdk.ui

import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import com.google.api.services.drive.model.File

/** The sync service whose Drive client and notes folder a download uses. */
class DownloadProvider(val service: GoogleDriveFolderSyncService)

/** One Drive file to bring into the notes folder. */
class DownloadState(val provider: DownloadProvider, val driveFile: File)
