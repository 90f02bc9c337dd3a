package com.brarazo.clouddiarysecure.ui.settings

import android.content.ComponentCallbacks
import com.giphy.sdk.ui.gt7
import com.giphy.sdk.ui.qo0
import com.google.api.services.drive.Drive

class DriveLookup(private val callbacks: ComponentCallbacks, g: gt7? = null, r: (() -> Any)? = null) : () -> Drive
{

	private val g: gt7? = null
	private val r: (() -> Any)? = null

	// Resolves the Drive instance from the dependency container's root scope
	override fun invoke(): Drive {
		// Resolves through the container tied to the given callbacks. g and r are passed as the
		// qualifier and parameters.
		return qo0.g(callbacks).a.c().a(Drive::class, g, r)
	}

}
