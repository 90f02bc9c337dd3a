package com.giphy.sdk.ui

import android.content.Context
import android.content.SharedPreferences

/**
 * Supplies the SharedPreferences instance for a scope.
 */
object PreferencesProvider : BiCallback<Scope, InstanceHolder, SharedPreferences> {

    /**
     * Reads the file named after the package with a "_preferences" suffix, in private mode, so
     * values match those written through that name.
     */
    override fun invoke(scope: Scope, parameters: InstanceHolder): SharedPreferences {
        val context = scope.getAppContext()
        // The app's default shared preferences file
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
