/*
 * Drives the settings screen: it registers itself as listener on preferences found by key, then
 * routes each click by key to a dialog, an external intent or another screen. The daily reminder
 * time is kept as two integer preferences and mirrored into that preference's summary. Changing
 * the theme color recreates the host activity after a delay. Changing the PIN shows a loading
 * dialog, resolves Drive lazily and hands the lookup result to DriveResultHandler.
 */
package com.brarazo.clouddiarysecure.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.TimePicker
import androidx.preference.Preference
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.DeleteAllDataCallback
import com.giphy.sdk.ui.FontChangeHandler
import com.giphy.sdk.ui.FontPicker
import com.giphy.sdk.ui.LanguagePickerDialog
import com.giphy.sdk.ui.Logger
import com.giphy.sdk.ui.RateAppDialog
import com.giphy.sdk.ui.RestartAppAction
import com.giphy.sdk.ui.RestartConfirmAction
import com.giphy.sdk.ui.TimePickerDialog
import com.giphy.sdk.ui.AppDataFiles
import com.giphy.sdk.ui.BasePreferenceFragment
import com.giphy.sdk.ui.AppHelpers
import com.giphy.sdk.ui.SimpleDialogFactory
import com.giphy.sdk.ui.AppUtils
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.license.LicensesActivity
import com.brarazo.clouddiarysecure.ui.privacyPolicy.PrivacyPolicyActivity
import com.brarazo.clouddiarysecure.ui.tnc.TncActivity
import java.text.SimpleDateFormat

class SettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        // Only the theme color uses the change listener; every other key below uses the click
        // listener. A key missing from the preference screen is skipped by the ?. call.
        findPreference<ColorPreferenceCompat>("theme_color")?.onPreferenceChangeListener = this
        findPreference<Preference>("app_font")?.onPreferenceClickListener = this
        findPreference<Preference>("change_pin")?.onPreferenceClickListener = this
        findPreference<Preference>("delete_all_data")?.onPreferenceClickListener = this
        findPreference<Preference>("rateApp")?.onPreferenceClickListener = this
        findPreference<Preference>("shareApp")?.onPreferenceClickListener = this
        findPreference<Preference>("updateApp")?.onPreferenceClickListener = this
        findPreference<Preference>("moreApps")?.onPreferenceClickListener = this
        findPreference<Preference>("privacyPolicy")?.onPreferenceClickListener = this
        findPreference<Preference>("tnc")?.onPreferenceClickListener = this
        findPreference<Preference>("openSourceLicenses")?.onPreferenceClickListener = this
        findPreference<Preference>("language")?.onPreferenceClickListener = this
        findPreference<Preference>("telegram")?.onPreferenceClickListener = this
        findPreference<Preference>("emailus")?.onPreferenceClickListener = this
        findPreference<Preference>("daily_reminder_time")?.apply {
            onPreferenceClickListener = this@SettingsFragment
            // Fills the summary once at creation; later changes refresh it from the time picker
            // callback.
            updateReminderSummary(this)
        }

    }


    fun updateReminderSummary(preference: Preference)
    {
        // Builds "hour:minute" from the stored ints (defaults 20 and 0), parses it as 24-hour time
        // and formats it as 12-hour time, e.g. 20 and 5 give "20:5" and then "08:05 PM" in an
        // English locale. The !! calls throw if the preference has no shared preferences, and a
        // null parse leaves the summary unchanged.
        val time = SimpleDateFormat("HH:mm", AppUtils.getLocale(preference.context))
            .parse("${preference.sharedPreferences!!.getInt("daily_reminder_hourOfDay", 20)}:${preference.sharedPreferences!!.getInt("daily_reminder_minute", 0)}") ?: return
        preference.summary = SimpleDateFormat("hh:mm a", AppUtils.getLocale(preference.context)).format(time)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {

        // Keys without a branch do nothing, and the method returns true for every key.
        when (preference.key) {
            "daily_reminder_time" -> {
                context?.apply {
                    AppUtils.getDialogTheme(preferences(), this)
                    activity?.apply {
                        // Stores the picked time under the same two keys updateReminderSummary
                        // reads, then refreshes the summary.
                        val callback = { _: TimePicker, hourOfDay: Int, minute: Int ->
                            Logger.log(Log.DEBUG, null, "hourOfDay : $hourOfDay minute: $minute")
                            preferences().edit()
                                .putInt("daily_reminder_hourOfDay", hourOfDay)
                                .putInt("daily_reminder_minute", minute).apply()
                            updateReminderSummary(preference)
                        }
                        // The picker opens on the stored time, with the same 20:00 default as the
                        // summary.
                        val defaultHourOfDay = preferences().getInt("daily_reminder_hourOfDay", 20)
                        val defaultMinute = preferences().getInt("daily_reminder_minute", 0)
                        TimePickerDialog(this, callback, defaultHourOfDay, defaultMinute, false).show()
                    }
                }
            }

            "language" -> {

                LanguagePickerDialog(baseActivity()) {
                    // Runs once a language is picked: a restart confirmation dialog gets a
                    // RestartConfirmAction built around this action.
                    val restartCallback = RestartAppAction(activity)
                    activity?.run {
                        SimpleDialogFactory.showDialog(this, this.getString(R.string.app_will_restart), RestartConfirmAction(this, restartCallback),
                                this.getString(R.string.restart), this.getString(R.string.cancel), true)
                    }
                }.show()
            }
            "emailus" -> {
                activity?.apply {
                    // The mailto scheme with ACTION_SENDTO limits handlers to email apps, and the
                    // subject is prefilled.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "contact@mail.example", null))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Please Help")
                    startActivity(Intent.createChooser(intent, getString(R.string.send_via)))
                }
            }
            "telegram" -> {
                activity?.apply {
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://t.me/example_channel"))
                    startActivity(intent)
                }
            }
            "rateApp" -> {
                activity?.apply {
                    RateAppDialog(this).show()
                }
            }
            "moreApps" -> {
                activity?.apply {
                    startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")))
                }
            }
            "shareApp" -> {
                activity?.let {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    // Shares a plain-text message followed by the store link built from this app's
                    // package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "${it.getString(R.string.i_suggest_this_App)}\n\nhttps://play.google.com/store/apps/details?id=${it.packageName}")
                    sendIntent.type = "text/plain"
					it.startActivity(sendIntent)
                }
            }
            "updateApp" -> {
                activity?.let {
                    // The market scheme opens this app's store listing in a store app.
                    val uri = Uri.parse("market://details?id=${it.packageName}")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    it.startActivity(goToMarket)
                }

            }
            "privacyPolicy" -> {
                activity?.apply {
					startActivity(Intent(this, PrivacyPolicyActivity::class.java))
                }
            }
            "tnc" -> {
                activity?.apply {
					startActivity(Intent(this, TncActivity::class.java))
                }
            }
            "app_font" -> {
                // Built on first use and reused afterward; nothing happens if it is null.
                fontPicker?.show()
            }

            "delete_all_data" -> {
                activity?.apply {
                    // Deletion needs two confirmations: only a yes in this first dialog opens the
                    // second, whose answer goes to DeleteAllDataCallback.
                    SimpleDialogFactory.showDialog(this, getString(R.string.are_you_sure_1),
                            { confirmed: Boolean ->
                                if (confirmed) {
                                    activity?.apply {
                                        SimpleDialogFactory.showDialog(this, getString(R.string.are_you_sure_2), DeleteAllDataCallback(this@SettingsFragment),
                                                        getString(R.string.yes), this.getString(R.string.no), true)
                                    }
                                }
                            },
                            getString(R.string.yes), getString(R.string.no), true)
                }
            }
            "change_pin" -> {

                (activity as BaseActivity).showLoadingDialog()
                // The loading dialog shown above is hidden by DriveResultHandler. DriveLookup
                // serves as the lazy initializer, and reading value here resolves Drive
                // immediately, so the handler's later read gets the same instance.
                val drive = lazy(LazyThreadSafetyMode.NONE, DriveLookup(this, null, null))
                AppDataFiles.lookUpPin(drive.value, DriveResultHandler(this, drive, null))
            }
            "openSourceLicenses" -> {
                activity?.apply {
                    startActivity(Intent(this, LicensesActivity::class.java))
                }
            }
        }
        // Returning true marks the click as handled.
        return true
    }


	/**
	 * Created on first access with the hosting activity; it stays null if there is no activity at
	 * that moment, since lazy caches the result.
	 */
	private val fontPicker by lazy {
		activity?.run {
			FontPicker(this, FontChangeHandler(this@SettingsFragment))
		}
	}

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (preference?.key) {
            "theme_color" -> {
                // The host's recreate() runs after 500 ms; in SettingsActivity that also sets
                // themeChanged, so the caller is asked to recreate.
                AppHelpers.runDelayed(500L) {
                    baseActivity().recreate()
                }
            }
        }
        // Returning true lets the preference store the new value.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
