/*
 * Finishes the change-PIN flow once the PIN file lookup returns. It hides the loading dialog, then
 * opens the PIN dialog for a found file id, or shows an error toast when the id is null.
 */
package com.brarazo.clouddiarysecure.ui.settings

import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.ChangePinDialog
import com.giphy.sdk.ui.AppUtils
import com.google.api.services.drive.Drive
import com.brarazo.clouddiarysecure.R
import kotlin.reflect.KProperty

class DriveResultHandler(
	private val fragment: SettingsFragment,
	private val lazyDrive: Lazy<Drive>,
	property: KProperty<*>? = null
) : (String?) -> Unit
{

	private val property: KProperty<*>? = null

	override fun invoke(fileId: String?) {

		(fragment.activity as BaseActivity).hideLoadingDialog()

		if (fileId != null)
		{
			fragment.baseActivity().run {
				// The fragment already read this lazy before the lookup, so this returns the
				// cached Drive.
				val drive = lazyDrive.value
				ChangePinDialog(this, fileId, drive).show()
			}
		} else
		{
			fragment.activity?.apply {
				AppUtils.showGravityToast(this, fragment.getString(
					R.string.oops_something_went_wrong), 0, 2)
				return
			}
		}
	}

}
