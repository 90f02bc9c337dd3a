/*
 * Supplies a File for a Koin definition: the app-specific external files subdirectory
 * "/appDataFolder/" on the first storage volume listed.
 */
package com.giphy.sdk.ui

import androidx.core.content.ContextCompat
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.io.File

object AppDataFolderProvider : (Scope, DefinitionParameters) -> File {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): File {
        // Needs the Koin setup to have registered an Android context.
        val dirs = ContextCompat.getExternalFilesDirs(scope.androidContext(), "/appDataFolder/")
        // first() throws NoSuchElementException when no directory is returned
        return dirs.first()
    }
}
