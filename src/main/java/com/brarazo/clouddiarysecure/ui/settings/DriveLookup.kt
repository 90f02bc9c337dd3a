package com.brarazo.clouddiarysecure.ui.settings

import android.content.ComponentCallbacks
import com.giphy.sdk.ui.AppUtils
import com.google.api.services.drive.Drive
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DriveLookup(private val callbacks: ComponentCallbacks, qualifier: Qualifier? = null, parameters: ParametersDefinition? = null) : () -> Drive
{

	private val qualifier: Qualifier? = null
	private val parameters: ParametersDefinition? = null

	// Resolves the Drive instance from the dependency container's root scope
	override fun invoke(): Drive {
		// Resolves through the container tied to the given callbacks.
		return AppUtils.getKoin(callbacks).get(Drive::class, qualifier, parameters)
	}

}
