package com.giphy.sdk.ui

import androidx.core.content.ContextCompat
import java.io.File

object AppDataFolderProvider : BiCallback<Scope, InstanceHolder, File> {

    /**
     * Takes the first external files directory, usually primary storage.
     */
    override fun invoke(scope: Scope, parameters: InstanceHolder): File {
        val dirs = ContextCompat.getExternalFilesDirs(scope.getAppContext(), "/appDataFolder/")
        // first() throws NoSuchElementException when no directory is returned
        return dirs.first()
    }
}
