package com.giphy.sdk.ui

import android.content.DialogInterface
import android.content.SharedPreferences
import com.brarazo.clouddiarysecure.R
import java.util.Locale

class LanguagePickerDialog(f: BaseActivity, h: Function0<Unit>) : BaseDialogBuilder(f) {

    init {
        val languages: ArrayList<Locale> = ArrayList()
        "en, hi, es, it, pl, pt".split(",").forEach { languages.add(Locale(it.trim())) }
        setTitle("${context.getString(R.string.select_lang)} [BETA]")
        setCancelable(true)
        val adapter = LocaleAdapter(this, languages, context, android.R.layout.simple_list_item_1,
                android.R.id.text1, languages)
        val listener = object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, pos: Int) {
                val preferences: SharedPreferences = f.getAppPreferences()
                // Saves only the language code, and dismisses before calling h so that h runs with
                // the dialog closed.
                preferences.edit().putString("language", languages[pos].language)
                        .apply()
                dialog?.dismiss()
                h()
            }

        }
        setSingleChoiceItems(adapter, -1, listener)
    }
}
