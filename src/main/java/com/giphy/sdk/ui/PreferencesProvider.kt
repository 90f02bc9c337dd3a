/*
 * Supplies SharedPreferences for a Koin definition by opening the private file named after the
 * package plus "_preferences", through the scope's Android context.
 */
package com.giphy.sdk.ui

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferencesProvider : (Scope, DefinitionParameters) -> SharedPreferences {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedPreferences {
        // Needs the Koin setup to have registered an Android context.
        val context = scope.androidContext()
        // The app's default shared preferences file
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
