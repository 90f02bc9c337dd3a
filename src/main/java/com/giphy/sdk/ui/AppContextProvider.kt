package com.giphy.sdk.ui

import android.app.Application

/**
 * Supplies the module's application as the Application instance; the scope and parameters are
 * ignored.
 */
class AppContextProvider(private val owner: ModuleScope) : (Scope, InstanceHolder) -> Application {

    override fun invoke(scope: Scope, parameters: InstanceHolder): Application = owner.application as Application
}
