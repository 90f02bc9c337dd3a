package com.giphy.sdk.ui

import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.api.services.drive.Drive
import java.io.File

/**
 * Registers the app's dependency definitions in one module.
 */
object AppModule {
    val appModule: Module =
	    module(
	        false,
	        false,
	        AppModuleDefinition
	    )

    object AppModuleDefinition : (Module) -> Unit {
    	override fun invoke(module: Module) {
	        // Sign-in options are a single shared instance reused by every consumer.
	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        GoogleSignInOptions::class,
			        null,
			        SignInOptionsFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        SignInClient::class,
			        null,
			        SignInClientFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        AuthService::class,
			        null,
			        AuthServiceFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        DriveHelper::class,
			        null,
			        DriveHelperFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        // Drive is the only Factory-scoped definition, so each request builds a new instance
	        // instead of sharing one.
	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        Drive::class,
			        null,
			        DriveFactory,
			        ScopeType.Factory,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        SharedPreferences::class,
			        null,
			        PreferencesFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        // The File is registered under the "appDataFolder" qualifier, so it has to be
	        // requested with that name; an unnamed File request will not match it.
	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        File::class,
			        named("appDataFolder"),
			        AppDataFolderFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )

	        // The repository is a single shared instance, so all callers see the same note store.
	        module.registry.save(
		        BeanDefinition(
			        module.registry,
			        NoteRepository::class,
			        null,
			        NoteRepositoryFactory,
			        ScopeType.Single,
			        emptyList(),
			        module.options(false, false)
		        )
	        )
	    }
    }
}
