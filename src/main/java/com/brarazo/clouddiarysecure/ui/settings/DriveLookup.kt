package com.brarazo.clouddiarysecure.ui.settings

import android.content.ComponentCallbacks
import com.giphy.sdk.ui.AppUtils
import com.google.api.services.drive.Drive
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DriveLookup(private val callbacks: ComponentCallbacks, g: Qualifier? = null, r: ParametersDefinition? = null) : () -> Drive
{

	private val g: Qualifier? = null
	private val r: ParametersDefinition? = null

	// Resolves the Drive instance from the dependency container's root scope
	override fun invoke(): Drive {
		// Resolves through the container tied to the given callbacks. g and r are passed as the
		// qualifier and parameters.
		return AppUtils.getKoin(callbacks).get(Drive::class, g, r)
	}

}
