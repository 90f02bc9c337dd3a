/*
 * Builds the Koin module that wires Google sign-in, Firebase auth, Drive access, shared
 * preferences, a named data folder and Gson. AppModuleDefinition receives the Module and registers
 * each binding on it. Every binding except the Drive client is a single, so the graph hands out
 * one shared instance of each.
 */
package com.giphy.sdk.ui

import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.api.services.drive.Drive
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File

object AppModule {
    val appModule: Module =
	    module(
	        false,
	        false,
	        AppModuleDefinition
	    )

    object AppModuleDefinition : (Module) -> Unit {
    	override fun invoke(module: Module) {
	        module.single<GoogleSignInOptions>(definition = SignInOptionsFactory)

	        module.single<GoogleSignInClient>(definition = GoogleSignInClientProvider)

	        module.single<FirebaseAuth>(definition = { FirebaseAuth.getInstance() })

	        module.single<DriveHelper>(definition = DriveHelperFactory)

	        // Factory rather than single: each request for Drive runs DriveFactory again and gets
	        // a fresh client.
	        module.factory<Drive>(definition = DriveFactory)

	        module.single<SharedPreferences>(definition = PreferencesProvider)

	        // Qualified by name, so an injection point must ask for "appDataFolder" to receive
	        // this File.
	        module.single<File>(named("appDataFolder"), definition = AppDataFolderProvider)

	        // The Gson is a single shared instance, so all callers read and write notes alike.
	        module.single<Gson>(definition = GsonFactory.instance)
	    }
    }
}
