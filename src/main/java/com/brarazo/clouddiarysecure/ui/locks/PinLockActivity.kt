/*
 * Presents a four-digit keypad that either verifies a PIN or records a new one, and returns the
 * outcome to its caller through setResult. The "mode" extra picks the flow. Mode 1 compares the
 * entry with the "oldPin" extra and may also offer a fingerprint prompt. Any other mode asks for
 * the PIN twice and returns it in the "pin" extra. Digit buttons and hardware number keys both end
 * in onClick, which builds up enteredPin, acts once four digits are in, and redraws the dots after
 * every click. The forgot button asks for the signed-in Google e-mail and, if it matches, hands
 * over to AccountManager credential confirmation.
 */
package com.brarazo.clouddiarysecure.ui.locks

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import co.infinum.goldfinger.Goldfinger
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.ResourceIds
import com.giphy.sdk.ui.ConfirmCredentialsCallback
import com.giphy.sdk.ui.AppUtils
import com.giphy.sdk.ui.TextInputDialogBuilder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.button.MaterialButton
import com.brarazo.clouddiarysecure.R

class PinLockActivity : BaseActivity(), View.OnClickListener {

    // Mode 1 checks the entered PIN against "oldPin"; any other mode sets up a new PIN
    private val modeLazy = lazy { intent.getIntExtra("mode", 1) }
    /**
     * Read from the intent on first access; with no "mode" extra it is 1, so a plain launch
     * verifies a PIN instead of setting one.
     */
    val mode: Int get() = modeLazy.value
    /**
     * Digits typed in the current attempt; cleared after each four-digit check that does not
     * finish the activity.
     */
    var enteredPin = ""
    /**
     * In setup mode, the first four-digit entry kept while the user confirms it; empty means the
     * first entry is still pending.
     */
    var firstEntry = ""
    var oldPin = ""
    private val pinLength = 4

    /**
     * Rebuilds the dot row from scratch: one bullet per entered digit, then blank padding for the
     * rest, so the row keeps four slots; with two digits entered it shows two bullets and two
     * blank slots.
     */
    private fun refreshPinDots() {
        findViewById<TextView>(ResourceIds.pin_textview).text = ""
        repeat(enteredPin.length) {
            findViewById<TextView>(ResourceIds.pin_textview).append(HtmlCompat.fromHtml("  \u2022  ", HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
        repeat(pinLength - enteredPin.length) {
            findViewById<TextView>(ResourceIds.pin_textview).append(HtmlCompat.fromHtml("     ", HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
    }

    override val layoutResId: Int = R.layout.activity_pin_lock

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pin_bnt_0, R.id.pin_bnt_1, R.id.pin_bnt_2, R.id.pin_bnt_3,
            R.id.pin_bnt_4, R.id.pin_bnt_5, R.id.pin_bnt_6, R.id.pin_bnt_7,
            R.id.pin_bnt_8, R.id.pin_bnt_9
            -> {
                // A 20 ms haptic tick per digit, using VibrationEffect on API 26 and later and the
                // deprecated millisecond overload below that.
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(20)
                }
                // The digit is taken from the button's label, so each digit button's text must be
                // exactly its digit.
                enteredPin += (v as TextView).text.toString()
                // The check runs on the fourth digit, so the entry never grows past pinLength
                // before it is compared or reset.
                if (enteredPin.length >= pinLength) {
                    when (mode) {
                        1 -> {
                            if (oldPin == enteredPin) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            } else {
                                AppUtils.showGravityToast(this, getString(R.string.invalid_pin), 0, 2)
                                enteredPin = ""
                                refreshPinDots()
                            }
                        }
                        else -> {
                            // First pass in setup: typing 1234 stores it in firstEntry, empties
                            // enteredPin and switches the help text to the confirmation prompt.
                            if (firstEntry.isEmpty()) {
                                findViewById<TextView>(ResourceIds.pin_help_text).text = getString(R.string.confirm_pin)
                                firstEntry = enteredPin
                                enteredPin = ""
                                refreshPinDots()
                            } else {
                                // A confirmation of 1234 returns it to the caller in the "pin"
                                // extra; any other four digits fall to the mismatch branch.
                                if (firstEntry == enteredPin) {
                                    setResult(Activity.RESULT_OK, Intent().putExtra("pin", enteredPin))
                                    finish()
                                } else {
                                    AppUtils.showGravityToast(this, getString(R.string.pin_not_matched), 0, 2)
                                    enteredPin = ""
                                    // On a mismatch both entries are cleared, so the user starts
                                    // again from the first entry instead of retrying only the
                                    // confirmation, and the help text asks for it again.
                                    firstEntry = ""
                                    findViewById<TextView>(ResourceIds.pin_help_text).text = getString(R.string.enter_new_pin)
                                    refreshPinDots()
                                }
                            }
                        }
                    }
                }
            }
            // Removes the last digit; on an empty entry nothing happens, and the dots are redrawn
            // after the when.
            R.id.pin_bnt_backspace -> {
                if (!enteredPin.isNullOrBlank()) {
                    enteredPin = when (enteredPin.length) {
                        1 -> ""
                        else -> enteredPin.substring(0, enteredPin.length - 1)
                    }
                }
            }
            // The dialog hint shows a masked form of the last signed-in Google account's e-mail,
            // and the proceed button passes the typed text to ForgotPinHandler.
            R.id.pin_bnt_forgot -> {
                val account = GoogleSignIn.getLastSignedInAccount(this)
                TextInputDialogBuilder(this).apply {
                    // Masks most characters of the account e-mail for the hint
                    editText.hint = account?.email.toString().replace("(?<=.)[^@](?=[^@]*[^@]@)|(?:(?<=@.)|(?!^)\\G(?=[^@]*$)).(?!$)".toRegex(), "*")
                    setOkButton(
                        getString(R.string.proceed),
                        ForgotPinHandler(this@PinLockActivity, account)
                    )
                    setNegativeButton(R.string.cancel, DismissListener)
                    setMessage(getString(R.string.enter_email))
                    setTitle(getString(R.string.auth))
                    show()
                }
            }
        }
        // Runs after every click, whether digit, backspace or forgot, so the dots always match
        // enteredPin.
        refreshPinDots()
    }

    /**
     * A stateless listener shared by every forgot dialog; its negative button only closes the
     * dialog.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Callback for the forgot dialog's OK button, invoked with the dialog and the e-mail typed
     * into it.
     */
    class ForgotPinHandler(
        internal val activity: PinLockActivity,
        private val account: GoogleSignInAccount?
    ) : (DialogInterface, String) -> Unit {
        override fun invoke(dialog: DialogInterface, email: String) {
            // The typed e-mail must equal the account's exactly, case included. With no signed-in
            // account the right side is null, so any input gets the invalid-email toast. On a
            // match, AccountManager confirms the account's credentials and
            // ConfirmCredentialsCallback receives the outcome.
            if (email == account?.email) {
                (activity.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager).confirmCredentials(
                    GoogleSignIn.getLastSignedInAccount(activity)?.account,
                    Bundle(),
                    activity,
                    ConfirmCredentialsCallback(this),
                    null
                )
            } else {
                AppUtils.showGravityToast(activity, activity.getString(R.string.invalid_email), 0, 2)
            }
        }

    }

    /**
     * Mode 1 loads the PIN to compare against and falls back to empty when the extra is missing;
     * setup mode starts with both entries empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mode == 1) {
            oldPin = intent.getStringExtra("oldPin") ?: ""
            findViewById<TextView>(ResourceIds.pin_help_text).text = getString(R.string.please_enter_pin)
        } else {
            enteredPin = ""
            firstEntry = ""
            findViewById<TextView>(ResourceIds.pin_help_text).text = getString(R.string.enter_new_pin)
        }
        // All twelve keypad buttons share this activity as their click listener, which is what
        // routes them into onClick.
        findViewById<View>(R.id.pin_bnt_0).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_1).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_2).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_3).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_4).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_5).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_6).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_7).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_8).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_9).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_backspace).setOnClickListener(this)
        findViewById<View>(R.id.pin_bnt_forgot).setOnClickListener(this)

        // The fingerprint prompt is offered only when verifying, and only when the
        // "can_use_fingerprint" preference is true or unset.
        if (mode == 1 && getAppPreferences().getBoolean("can_use_fingerprint", true)) {
            // The builder takes the real implementation on API 23 (M) or later and a mock on older
            // devices.
            val goldfinger: Goldfinger = Goldfinger.Builder(this).logEnabled(false).build()
            // The prompt is shown only when canAuthenticate() returns true; otherwise the keypad is the
            // only way in.
            if (goldfinger.canAuthenticate()) {
                val promptTitle = getString(R.string.fingerprint)
                val usePinLabel = getString(R.string.use_pin)
                val msg = getString(R.string.use_fingerprint_to_proceed)
                // Device credentials are not allowed, so the prompt's only alternative is its
                // negative button, which leaves the keypad in use.
                goldfinger.authenticate(Goldfinger.PromptParams.Builder(this).title(promptTitle).description(msg).negativeButtonText(usePinLabel).confirmationRequired(true).deviceCredentialsAllowed(false).build(), object : Goldfinger.Callback {
                    override fun onError(e: Exception) {
                        AppUtils.showGravityToast(this@PinLockActivity, getString(R.string.auth_failed), 0, 2)
                    }

                    override fun onResult(event: Goldfinger.Result) {
                        // SUCCESS ends the activity exactly as a correct PIN does. ERROR shows a
                        // toast only for AUTHENTICATION_FAIL, and every other result is ignored,
                        // leaving the keypad open.
                        when (event.type()) {
                            Goldfinger.Type.SUCCESS -> {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            Goldfinger.Type.ERROR -> {
                                when (event.reason()) {
                                    Goldfinger.Reason.AUTHENTICATION_FAIL -> {
                                        AppUtils.showGravityToast(this@PinLockActivity, getString(R.string.auth_failed), 0, 2)
                                    }
                                    else -> {}
                                }
                            }
                            else -> {}
                        }
                    }

                })
            }
        }
    }

    /**
     * Maps hardware number keys to performClick on the matching on-screen button, so typed digits
     * take the same path through onClick, vibration included; any other key gets the default
     * handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_0 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_0).performClick()
            KeyEvent.KEYCODE_1 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_1).performClick()
            KeyEvent.KEYCODE_2 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_2).performClick()
            KeyEvent.KEYCODE_3 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_3).performClick()
            KeyEvent.KEYCODE_4 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_4).performClick()
            KeyEvent.KEYCODE_5 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_5).performClick()
            KeyEvent.KEYCODE_6 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_6).performClick()
            KeyEvent.KEYCODE_7 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_7).performClick()
            KeyEvent.KEYCODE_8 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_8).performClick()
            KeyEvent.KEYCODE_9 -> findViewById<MaterialButton>(ResourceIds.pin_bnt_9).performClick()
            else -> super.onKeyUp(keyCode, event)
        }
    }
}
