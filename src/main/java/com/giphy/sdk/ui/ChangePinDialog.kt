/*
 * Builds and shows the change-PIN dialog and checks the three fields on each press of submit. Only
 * when every check passes does it call AppDataFiles.savePin. The loading dialog stays up until the
 * save callback returns a status code, and that code picks the toast. After any failed check, the
 * dialog stays open so the user can correct the fields and press again.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import com.brarazo.clouddiarysecure.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.api.services.drive.Drive

/**
 * Changes the PIN: the old PIN must match [currentPin], the new one must have 4 digits and be
 * typed twice alike; it is then saved on Drive.
 */
class ChangePinDialog(private val activity: BaseActivity, private val currentPin: String, private val drive: Drive) {

    fun show() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_change_pin, null)
        val dialog = BaseDialogBuilder(activity).setTitle(R.string.change_pin).setView(view).show()
        val oldPinLayout = view.findViewById<TextInputLayout>(ResourceIds.oldPinTextInputLayout)
        val newPinLayout = view.findViewById<TextInputLayout>(ResourceIds.newPinTextInputLayout)
        val confirmLayout = view.findViewById<TextInputLayout>(ResourceIds.newPinConfirmTextInputLayout)
        view.findViewById<MaterialButton>(ResourceIds.newPinDialogSubmitButton).setOnClickListener {
            val oldPin = view.findViewById<TextInputEditText>(ResourceIds.newPinOldPinEditText).text.toString()
            val newPin = view.findViewById<TextInputEditText>(ResourceIds.newPinTextEditText).text.toString()
            val confirmPin = view.findViewById<TextInputEditText>(ResourceIds.newPinConfirmTextEditText).text.toString()
            // Errors from an earlier press are cleared first, so only the current failure shows.
            oldPinLayout.error = null
            newPinLayout.error = null
            confirmLayout.error = null
            // The checks run in order and stop at the first failure. For example, with a correct
            // old PIN and a new PIN of "12345", only the length error shows, even if the
            // confirmation also differs.
            when {
                oldPin != currentPin -> oldPinLayout.error = activity.getString(R.string.invalid_pin)
                newPin.length != 4 -> newPinLayout.error = activity.getString(R.string.pin_must_have_4_digits)
                confirmPin != newPin -> confirmLayout.error = activity.getString(R.string.pin_not_matched)
                else -> {
                    // The loading dialog cannot be cancelled, so the screen stays blocked until
                    // the savePin callback hides it.
                    activity.showLoadingDialog()
                    // 0 means the PIN was saved, -1 that Drive storage is full, anything else a
                    // failure.
                    AppDataFiles.savePin(drive, newPin) { code ->
                        activity.hideLoadingDialog()
                        when (code) {
                            0 -> {
                                // The dialog closes only on code 0. On -1 or any other code it
                                // stays open with the entered values, so submit can be pressed
                                // again.
                                dialog.dismiss()
                                AppUtils.showGravityToast(activity, activity.getString(R.string.pin_changed), 0, 2)
                            }
                            -1 -> AppUtils.showGravityToast(activity, activity.getString(R.string.unable_to_save_pin_storage_issue), 0, 2)
                            else -> AppUtils.showGravityToast(activity, activity.getString(R.string.unable_to_save_pin), 0, 2)
                        }
                    }
                }
            }
        }
    }
}
