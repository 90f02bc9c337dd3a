/*
 * Onboarding screen that takes the user through PIN setup and stores the result. Its button starts
 * PinLockActivity in setup mode with request code 440. onActivityResult takes the returned "pin"
 * extra and saves it through AppDataFiles.savePin, using a Drive instance obtained from Koin, with
 * a loading dialog shown while the save runs. A status of 0 switches the screen to its completed
 * state, where the same button finishes onboarding through OnBoardingFinishListener.
 */
package com.brarazo.clouddiarysecure.ui.locks

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.OnBoardingFinishListener
import com.giphy.sdk.ui.ResourceIds
import com.giphy.sdk.ui.AppDataFiles
import com.giphy.sdk.ui.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.api.services.drive.Drive
import com.brarazo.clouddiarysecure.R
import org.koin.android.ext.android.get

class SetupPinCodeOnBoarding : BaseActivity() {

    companion object {
        /**
         * Redraws the screen as finished and replaces the button's click listener, so a further
         * tap no longer reopens PIN setup.
         */
        fun showSetupComplete(onboarding: SetupPinCodeOnBoarding) {
            onboarding.findViewById<LottieAnimationView>(ResourceIds.setup_pin_onboarding_lottieAnimView).setAnimation("anim/676-done.json")
            onboarding.findViewById<TextView>(ResourceIds.setup_pin_onboarding_title).text = onboarding.getString(R.string.all_set)
            onboarding.findViewById<TextView>(ResourceIds.setup_pin_onboarding_description).text = onboarding.getString(R.string.first_step)
            onboarding.findViewById<MaterialButton>(ResourceIds.setup_pin_onboarding_btn).apply {
                this.text = onboarding.getString(R.string.lets_begin)
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4CAF50"))
                onboarding.findViewById<MaterialButton>(ResourceIds.setup_pin_onboarding_btn).setTextColor(Color.WHITE)
            }
            onboarding.findViewById<MaterialButton>(ResourceIds.setup_pin_onboarding_btn).setOnClickListener(OnBoardingFinishListener(onboarding))
        }
    }

    override val layoutResId: Int = R.layout.activity_pin_lock_onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<MaterialButton>(ResourceIds.setup_pin_onboarding_btn).setOnClickListener {
            // Mode 0 is not 1, so PinLockActivity asks for a new PIN twice; 440 is the request
            // code checked in onActivityResult.
            startActivityForResult(
                Intent(this@SetupPinCodeOnBoarding, PinLockActivity::class.java).putExtra("mode", 0),
                440
            )
        }
    }

    /**
     * The Drive client is fetched from Koin only when the first PIN is saved, and the lazy uses no
     * locking.
     */
    private val driveLazy = lazy(LazyThreadSafetyMode.NONE) { get<Drive>() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled setup or any other request code is ignored.
        if (requestCode == 440 && resultCode == Activity.RESULT_OK) {
            val pin = data?.getStringExtra("pin")
            // A successful result without a "pin" extra shows the generic error toast instead of
            // saving.
            if (pin != null) {
                showLoadingDialog()
                // The callback hides the dialog first, then maps the status: 0 completes setup, -1
                // shows the storage message and any other value shows the general failure message.
                AppDataFiles.savePin(driveLazy.value, pin) {
                    hideLoadingDialog()
                    when (it) {
                        0 -> {
                            showSetupComplete(this@SetupPinCodeOnBoarding)
                        }
                        -1 -> {
                            AppUtils.showGravityToast(this@SetupPinCodeOnBoarding, getString(R.string.unable_to_save_pin_storage_issue), 0, 2)
                        }
                        else -> {
                            AppUtils.showGravityToast(this@SetupPinCodeOnBoarding, getString(R.string.unable_to_save_pin), 0, 2)
                        }
                    }
                }
            } else {
                AppUtils.showGravityToast(this, getString(R.string.oops_something_went_wrong), 0, 2)
            }
        }
    }

}
