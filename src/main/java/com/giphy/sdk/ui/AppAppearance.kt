package com.giphy.sdk.ui

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.brarazo.clouddiarysecure.R
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale

/**
 * Applies what the settings chose to a screen: the language, the app font and the theme colour.
 */
object AppAppearance {

    /** The screen's base context in the chosen language, its text drawn in the chosen font. */
    fun wrap(base: Context): Context {
        val preferences = PreferenceManager.getDefaultSharedPreferences(base)
        // Set again for every screen, so a font picked in the settings applies after the restart.
        ViewPump.init(ViewPump.builder().addInterceptor(CalligraphyInterceptor(
            CalligraphyConfig.Builder().setDefaultFontPath(AppUtils.getAppFont(preferences)).build())).build())
        // With no stored language the base context is used unchanged, so the system locale
        // applies.
        val language = preferences.getString("language", null)
        val context = if (language == null) base else base.createConfigurationContext(
            Configuration(base.resources.configuration).apply { setLocale(Locale(language)) })
        // The wrapper goes around the final, localised context, so views inflated from it pass
        // through the font interceptor.
        return ViewPumpContextWrapper.wrap(context)
    }

    /** The app theme in the chosen colour ("AppTheme.FF" + RRGGBB), or 0 when there is none. */
    fun themeId(context: Context): Int {
        val color = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("theme_color", ContextCompat.getColor(context, R.color.defaultColorAccent))
        // Only the low 24 bits name the style: 0xFF3F51B5 looks up "AppTheme.FF3F51B5".
        // Locale.ROOT keeps the hex digits ASCII whatever the app language.
        return context.resources.getIdentifier("AppTheme.FF%06X".format(Locale.ROOT, color and 0xFFFFFF),
            "style", context.packageName)
    }
}
