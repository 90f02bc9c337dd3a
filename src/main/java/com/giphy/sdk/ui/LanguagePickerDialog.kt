/*
 * Single-choice dialog listing six fixed locales. Picking one stores its language code under
 * language in the app preferences, closes the dialog and then calls onLanguageSelected.
 */
package com.giphy.sdk.ui

import android.content.DialogInterface
import android.content.SharedPreferences
import com.brarazo.clouddiarysecure.R
import java.util.Locale

class LanguagePickerDialog(activity: BaseActivity, onLanguageSelected: Function0<Unit>) : BaseDialogBuilder(activity) {

    init {
        val languages: ArrayList<Locale> = ArrayList()
        "en, hi, es, it, pl, pt".split(",").forEach { languages.add(Locale(it.trim())) }
        setTitle("${context.getString(R.string.select_lang)} [BETA]")
        setCancelable(true)
        val adapter = LocaleAdapter(this, languages, context, android.R.layout.simple_list_item_1,
                android.R.id.text1, languages)
        val listener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, pos: Int) {
                val preferences: SharedPreferences = activity.getAppPreferences()
                // Saves only the language code, and dismisses before calling onLanguageSelected so
                // that it runs with the dialog closed.
                preferences.edit().putString("language", languages[pos].language)
                        .apply()
                dialog?.dismiss()
                onLanguageSelected()
            }

        }
        // Passing -1 means no row starts checked, even if a language is already saved.
        setSingleChoiceItems(adapter, -1, listener)
    }
}
