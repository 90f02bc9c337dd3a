package com.giphy.sdk.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.io.File

/**
 * Base of the app's activities: sets the layout, applies the night mode, and gives the shared
 * preferences, notes folder, Gson, sign-in client and a loading dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val layoutResId: Int

    open fun hasBackNavigation(): Boolean = false

    private val preferences: SharedPreferences by inject()

    /** The local notes folder, the same one the sync service uses. */
    val notesDirectory: File by inject(named("appDataFolder"))

    val gson: Gson by inject()

    val signInClient: GoogleSignInClient by inject()

    private var loadingDialog: AlertDialog? = null

    fun getAppPreferences(): SharedPreferences = preferences

    /** The signed-in Google account, or null when nobody is signed in. */
    val googleAccount: com.google.android.gms.auth.api.signin.GoogleSignInAccount?
        get() = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(this)

    /** Starts the app again from its launcher screen in a fresh task and closes these screens. */
    fun restart() = RestartAppAction(this).invoke()

    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(AppAppearance.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the first inflation uses it; 0 means
        // AppAppearance gives no theme and the manifest theme stays.
        AppAppearance.themeId(this).takeIf { it != 0 }?.let { setTheme(it) }
        val prefs = getAppPreferences()
        // The night mode is forced only once the user has stored a choice; until then the default
        // night mode is left alone.
        if (prefs.contains("nightMode")) {
            AppCompatDelegate.setDefaultNightMode(
                if (prefs.getBoolean("nightMode", false)) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
        // The night mode is set before super.onCreate so the first layout is drawn in the right
        // mode.
        super.onCreate(savedInstanceState)
        // This is set again on every screen creation, so code without an activity can reach the
        // application context.
        AppContext.context = applicationContext
        setContentView(layoutResId)
        if (hasBackNavigation()) {
            // This is null when the layout has no toolbar; then the up arrow goes only on an
            // action bar the theme already gives.
            findViewById<Toolbar?>(ResourceIds.toolbar)?.let {
                setSupportActionBar(it)
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Up closes this screen rather than going to a declared parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (hasBackNavigation()) {
            finish()
            return true
        }
        return super.onSupportNavigateUp()
    }

    /** Asks for a runtime permission; the answer comes back through [onRequestPermissionsResult]. */
    fun askPermission(permission: String, callback: PermissionCallback) =
        PermissionHelper.requestPermission(this, permission, callback)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded so the callback passed to askPermission runs.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    fun showLoadingDialog() {
        // This keeps a second dialog from stacking on one already shown.
        if (loadingDialog?.isShowing == true) return
        // The dialog can't be cancelled by the user; only hideLoadingDialog closes it.
        loadingDialog = AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        // The reference is cleared even when the dialog was not showing, so the next show builds a
        // new one.
        loadingDialog = null
    }
}
