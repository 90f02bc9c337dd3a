package com.brarazo.clouddiarysecure

import android.app.Application
import com.giphy.sdk.ui.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts the dependency container with the app's module before any screen or service runs.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // One container per process: an Application created again in the same process (as test
        // runners do) replaces the container of the earlier one.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(AppModule.appModule)
        }
    }
}
