package com.brarazo.clouddiarysecure.ui.settings

import com.giphy.sdk.ui.io6
import com.giphy.sdk.ui.or6
import com.giphy.sdk.ui.qo0
import com.giphy.sdk.ui.t57
import com.google.api.services.drive.Drive
import com.brarazo.clouddiarysecure.R

class DriveResultHandler(
	private val fragment: SettingsFragment,
	private val lazyDrive: Lazy<Drive>,
	g: t57? = null
) : (String?) -> Unit
{

	private val g: t57? = null

	override fun invoke(arg: String?) {
		// A null id stands for a failed lookup and leads to the error message below.
		val fileId = arg

		(fragment.activity as io6).J()

		if (fileId != null)
		{
			fragment.l().run {
				val drive = lazyDrive.value
				// The Drive client is only fetched on the success path, so a failed lookup never
				// resolves it.
				or6(this, fileId, drive).m()
			}
		} else
		{
			fragment.activity?.apply {
				qo0.m(this, fragment.getString(
					R.string.oops_something_went_wrong))
				return
			}
		}
	}

}
