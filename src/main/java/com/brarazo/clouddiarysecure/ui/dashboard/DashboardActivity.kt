/*
 * Runs the diary's main screen, where a side drawer and a bottom bar drive one navigation
 * controller, a floating button opens the note editor, and further buttons open search and a sync
 * popup. onCreate sets this activity as listener on every view and drawer item, fills the drawer
 * header from the signed-in account, and starts an app update check whose results reach
 * onUpdateInfo and onUpdateStateChanged. Every destination change passes through
 * onDestinationChanged, which repaints the bottom bar and the screen title. A local broadcast
 * receiver, registered only between onResume and onPause, swaps the sync button icon as a sync
 * starts and ends. Settings is opened for a result, so a returning request can rebuild the
 * activity.
 */
package com.brarazo.clouddiarysecure.ui.dashboard

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.bumptech.glide.Glide
import com.giphy.sdk.ui.AdBannerManager
import com.giphy.sdk.ui.AppUpdateFailureListener
import com.giphy.sdk.ui.AppUpdateInfoListener
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.NightModeSwitchListener
import com.giphy.sdk.ui.SignOutCompleteListener
import com.giphy.sdk.ui.SignOutFailureListener
import com.giphy.sdk.ui.SimpleDialogFactory
import com.giphy.sdk.ui.SyncPopup
import com.giphy.sdk.ui.UpdateManager
import com.giphy.sdk.ui.AppUtils
import com.giphy.sdk.ui.toDate
import com.giphy.sdk.ui.UpdateManager.StateListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.services.GoogleDriveFolderSyncService
import com.brarazo.clouddiarysecure.ui.about.AboutActivity
import com.brarazo.clouddiarysecure.ui.add.AddNoteActivity
import com.brarazo.clouddiarysecure.ui.dashboard.ui.calendar.CalendarFragment
import com.brarazo.clouddiarysecure.ui.search.SearchActivity
import com.brarazo.clouddiarysecure.ui.settings.SettingsActivity
import com.brarazo.clouddiarysecure.ui.widgets.DayNightSwitch

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan

/**
 * Acts as its own click, menu-item, destination and update-state listener, so the callbacks below
 * tell their sources apart by view, item or destination id.
 */
class DashboardActivity : BaseActivity(), NavController.OnDestinationChangedListener, View.OnClickListener, MenuItem.OnMenuItemClickListener,StateListener {

    /**
     * Helpers that take the activity as an argument, so they can reach its private members.
     */
    companion object {

        /**
         * Exposes the private lazy updateManager and builds it if this is the first access.
         */
        fun updateManagerOf(activity: DashboardActivity): UpdateManager {
            return activity.updateManager
        }

        /**
         * Starts sign-out on the activity's sign-in client; the result arrives later, through the
         * success and failure listener classes, each given the activity.
         */
        fun signOut(activity: DashboardActivity) {
            val signOutTask = activity.signInClient.signOut()
            val successListener = SignOutCompleteListener(activity)
            signOutTask.addOnSuccessListener(successListener)
            val failureListener = SignOutFailureListener(activity)
            signOutTask.addOnFailureListener(failureListener)
        }


        /**
         * Picks the sync button icon from the broadcast action: the rotating sync icon on start
         * and the cloud icon on completion. The receiver also subscribes to three other actions,
         * and these leave the button unchanged.
         */
        private fun updateSyncButton(activity: DashboardActivity, intent: Intent){

            when (intent.action){
                "GOOGLE_DRIVE_SYNC_STARTED" -> {
                    val btn = activity.findViewById<MaterialButton>(R.id.dashboard_btn_sync)
                    btn.icon = ContextCompat.getDrawable(activity,R.drawable.ic_sync_auto_rotate)
                }
                "GOOGLE_DRIVE_SYNC_COMPLETED" -> {
                    val btn = activity.findViewById<MaterialButton>(R.id.dashboard_btn_sync)
                    btn.icon = ContextCompat.getDrawable(activity,R.drawable.ic_cloud_queue_black_24dp)
                }
            }

        }


        /**
         * Stores the flag under the "nightMode" key that onCreate reads to set the drawer switch;
         * apply() writes it asynchronously.
         */
        fun setNightMode(activity: DashboardActivity, preferences: SharedPreferences, nightMode: Boolean) {
            preferences.edit()
                .putBoolean("nightMode", nightMode)
                .apply()
        }
    }


    /**
     * Set in onCreate and read in onSupportNavigateUp, so up navigation depends on onCreate having
     * run.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Forwards each local sync broadcast to updateSyncButton; a null intent is dropped.
     */
    private val syncReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                updateSyncButton(this@DashboardActivity,intent)
            }
        }
    }

    /**
     * Restyles titles depth-first: an item with a submenu recurses into its children and keeps its
     * own title as it is, while a leaf gets the font. For example, a group with three children
     * gets three restyled child titles and an unchanged group title.
     */
    private fun setMenuItemTypeface(menuItem: MenuItem, customFont: Typeface) {
        if (menuItem.hasSubMenu()) {
            val subMenu = menuItem.subMenu!!
            for (i in 0 until subMenu.size()) {
                val subMenuItem = subMenu.getItem(i)
                setMenuItemTypeface(subMenuItem, customFont)
            }
        } else {
            // SpannableString copies spans already on the title, so the colour that onCreate set
            // on the logout item stays when the font span is added over the full length.
            val spannableString = SpannableString(menuItem.title)
            spannableString.setSpan(
                CalligraphyTypefaceSpan(customFont),
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            menuItem.title = spannableString
        }
    }

    /**
     * Built on first access in flexible mode, where the update downloads while the app stays
     * usable; this activity is set as the manager's listener.
     */
    private val updateManager by lazy {
        UpdateManager.Builder()
            .activity(this)
            .mode(UpdateManager.Mode.FLEXIBLE)
            .build().apply {
                listener = this@DashboardActivity
            }
    }


    /**
     * Does nothing when no update is available. In flexible mode, the install-state listener is
     * registered before the flow starts, so download progress can be observed; 1010 is the request
     * code for the update flow.
     */
    override fun onUpdateInfo(appUpdateInfo: AppUpdateInfo, updateAvailable: Boolean) {
        if (updateAvailable) {
            val manager = updateManager
            if (manager.updateType == AppUpdateType.FLEXIBLE) {
                manager.appUpdateManager.registerListener(manager.installStateListener)
            }
            manager.appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                manager.updateType,
                manager.activity,
                1010
            )
        }
    }

    /**
     * Acts only on the DOWNLOADED status and ignores the byte counts. It then asks the user to
     * restart; on confirmation it unregisters the install listener first, then calls
     * completeUpdate, which installs the update and restarts the app.
     */
    override fun onUpdateStateChanged(state: InstallState, totalBytesToDownload: Long, bytesDownloaded: Long) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val message = getString(R.string.update_downloaded)
            val positiveButtonClick : (Any?) -> Unit = { confirmed ->
                if (confirmed as Boolean) {
                    val manager = updateManagerOf(this)
                    manager.appUpdateManager.unregisterListener(manager.installStateListener)
                    manager.appUpdateManager.completeUpdate()
                }
                Unit
            }
            val positiveButtonLabel = getString(R.string.restart)
            val negativeButtonLabel = getString(R.string.cancel)
            SimpleDialogFactory.showDialog(
                this,
                message,
                positiveButtonClick,
                positiveButtonLabel,
                negativeButtonLabel,
                true
            )
        }
    }

    /**
     * Resolved on first use, which also subscribes this activity to destination changes. The
     * controller reports the current destination at once, so the bottom bar is painted as soon as
     * setupWithNavController first touches this property in onCreate.
     */
    private val navController by lazy {
        findNavController(R.id.nav_host_fragment).also {
            it.addOnDestinationChangedListener(this@DashboardActivity)
        }
    }

    /**
     * Gives BaseActivity the dashboard layout through this override.
     */
    override val layoutResId: Int
        get() = R.layout.activity_dashboard

    /**
     * Handles only request 510, the Settings screen, when it returns RESULT_OK. A "type" extra of
     * "request_recreate" calls recreate(); any other extra, or a cancelled result, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 510 && resultCode == Activity.RESULT_OK) {
            when (data?.getStringExtra("type")) {
                "request_recreate" -> {
                    recreate()
                }
            }
        }
    }

    /**
     * Back works in three stages: it closes an open drawer first, then asks before exiting from
     * home, and from any other destination it goes to home.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        else {
            if(navController.currentDestination?.id == R.id.nav_home) {
                val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                alertDialogBuilder.setTitle(getString(R.string.leaving_already))
                alertDialogBuilder.setMessage(getString(R.string.exit_app_prompt))
                alertDialogBuilder.setPositiveButton(
                    getString(R.string.yes),
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // finishAffinity finishes this activity and the activities below it in the
                        // same task.
                        finishAffinity()
                    })
                alertDialogBuilder.setNegativeButton(getString(R.string.no), null)
                alertDialogBuilder.show()
            }
            else {
                // Navigates to home rather than popping the back stack, so back from any tab lands
                // on home.
                navController.navigate(R.id.nav_home,null,null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        AdBannerManager.loadBanner(this, findViewById<FrameLayout>(R.id.banner_frame_container))
        // Asks the sync service to queue a sync each time the activity is created, and that
        // includes recreation after Settings.
        GoogleDriveFolderSyncService.enqueueSync(this)
        // The app bar treats these destinations as roots and shows the drawer toggle on them
        // instead of an up arrow.
        val topLevelDestinations = setOf(
            R.id.nav_home,
            R.id.nav_media, R.id.nav_slideshow, R.id.nav_slideshow,R.id.nav_map
        )

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // With the drawer set as the openable layout, navigating up from a top-level destination
        // opens the drawer. When nothing can be done, FalseSupplier makes the fallback report that
        // up was not handled.
        val configuration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener(FalseSupplier())
            .build()
        appBarConfiguration = configuration
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // This is the first access to navController, so onDestinationChanged starts firing from
        // here.
        navigationView.setupWithNavController(navController)


        // The night-mode row holds a switch in its action view; the switch starts from the stored
        // flag, which is false by default.
        val modeSwitchMenuItem = navigationView.menu.findItem(R.id.nav_night_mode)
        val modeSwitch =
            modeSwitchMenuItem.actionView!!.findViewById<DayNightSwitch>(R.id.drawer_switch)
        val preferences = getAppPreferences()
        modeSwitch.setIsNight(preferences.getBoolean("nightMode", false))
        modeSwitch.setAnimListener(NightModeSwitchListener(this, modeSwitch))
        // A tap on the row itself goes to onMenuItemClick, which toggles the switch.
        modeSwitchMenuItem.setOnMenuItemClickListener(this)


        // Without a signed-in account the header keeps whatever the layout defines.
        val account = googleAccount
        if (account != null) {

            // Index 0 is the drawer's first header view.
            val headerView = navigationView.getHeaderView(0)

            val requestManager = Glide.with(this)
            val photoUrl = account.photoUrl
            val requestBuilder = requestManager.asBitmap()
            requestBuilder.load(photoUrl)
            val headerImageView = headerView.findViewById<ImageView>(R.id.dashBoardHeaderImageView)
            requestBuilder.into(headerImageView)

            val displayName = account.displayName
            val nameTV = headerView.findViewById<TextView>(R.id.dashBoardHeaderUserName)
            nameTV.text = displayName

            val email = account.email
            val emailTV = headerView.findViewById<TextView>(R.id.dashBoardHeaderUserEmail)
            emailTV.text = email

        }


        // These items are handled in onMenuItemClick instead of by drawer navigation.
        navigationView.menu.findItem(R.id.nav_settings).setOnMenuItemClickListener(this)
        navigationView.menu.findItem(R.id.nav_about).setOnMenuItemClickListener(this)
        navigationView.menu.findItem(R.id.nav_logout).setOnMenuItemClickListener(this)
        navigationView.menu.findItem(R.id.nav_about).setOnMenuItemClickListener(this)

        val logOutItem = navigationView.menu.findItem(R.id.nav_logout)
        val logOutTitle = logOutItem.title
        // Wraps the title in an HTML font tag and parses it in legacy mode to colour it. This has
        // to come before the typeface loop, which keeps spans that are already on a title.
        val title = "<font color='#F44336'>$logOutTitle</font>"
        logOutItem.title = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)


        // The font asset path comes from AppUtils, based on the app preferences.
        val typeface = Typeface.createFromAsset(assets, AppUtils.getAppFont(getAppPreferences()))

        // Iterate through your menu items and set the custom font for each item
        val menu = navigationView.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            setMenuItemTypeface(menuItem, typeface)
        }


        // Every button and bottom-bar tab below is dispatched by its id in onClick.
        findViewById<MaterialButton>(R.id.dashboard_btn_navigation_drawer).setOnClickListener(this)

        findViewById<FloatingActionButton>(R.id.bottomAppBarFab).setOnClickListener(this)

        findViewById<MaterialButton>(R.id.dashboard_btn_search).setOnClickListener(this)

        findViewById<MaterialButton>(R.id.dashboard_btn_sync).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bottomAppBar_calendar).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bottomAppBar_map).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bottomAppBar_media).setOnClickListener(this)

        // The update check runs on each creation; its success and failure listeners receive the
        // update manager, not the activity.
        val updateInfoTask = updateManager.updateListenerSource
            updateInfoTask.addOnSuccessListener(
                AppUpdateInfoListener(updateManager)
            )
            updateInfoTask.addOnFailureListener(
                AppUpdateFailureListener(updateManager)
            )


    }

    /**
     * Resets all four bottom tabs to neutral, then highlights the one matching the destination. It
     * also sets the screen title from the drawer item whose id matches the destination.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {

        val themeColor = AppUtils.getAccentColor(this)
        val neutralColor = ContextCompat.getColor(this, R.color.ltGreyInNightDKGreyInDay)
        findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).setTextColor(neutralColor)
        findViewById<TextView>(R.id.tv_bottomAppBar_media).setTextColor(neutralColor)
        findViewById<TextView>(R.id.tv_bottomAppBar_calendar).setTextColor(neutralColor)
        findViewById<TextView>(R.id.tv_bottomAppBar_map).setTextColor(neutralColor)

        // A scale of 0.75 is the resting size of a tab; the selected tab grows to 0.85 in the when
        // block below.
        findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).scaleX = .75f
        findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).scaleY = .75f

        findViewById<TextView>(R.id.tv_bottomAppBar_media).scaleX = .75f
        findViewById<TextView>(R.id.tv_bottomAppBar_media).scaleY = .75f

        findViewById<TextView>(R.id.tv_bottomAppBar_calendar).scaleX = .75f
        findViewById<TextView>(R.id.tv_bottomAppBar_calendar).scaleY = .75f

        findViewById<TextView>(R.id.tv_bottomAppBar_map).scaleX = .75f
        findViewById<TextView>(R.id.tv_bottomAppBar_map).scaleY = .75f


        // Setting footer icon color
        DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).compoundDrawablesRelative[1], neutralColor)
        // Index 1 of compoundDrawablesRelative is the top drawable (start, top, end, bottom), so
        // each tab needs its icon set on top.
        DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_media).compoundDrawablesRelative[1], neutralColor)
        DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_calendar).compoundDrawablesRelative[1], neutralColor)
        DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_map).compoundDrawablesRelative[1], neutralColor)


        // The calendar tab matches nav_slideshow; a destination outside the bar leaves all four
        // tabs neutral.
        when(destination.id){
            R.id.nav_home -> {
                findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).scaleX = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).scaleY = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).setTextColor(themeColor)
                DrawableCompat.setTint(
                    findViewById<TextView>(R.id.tv_bottomAppBar_timeLine).compoundDrawablesRelative[1],
                    themeColor
                )
            }


            R.id.nav_media -> {
                findViewById<TextView>(R.id.tv_bottomAppBar_media).scaleX = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_media).scaleY = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_media).setTextColor(themeColor)
                DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_media).compoundDrawablesRelative[1], themeColor)
            }

            R.id.nav_slideshow -> {
                findViewById<TextView>(R.id.tv_bottomAppBar_calendar).scaleX = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_calendar).scaleY = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_calendar).setTextColor(themeColor)
                DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_calendar).compoundDrawablesRelative[1], themeColor)
            }

            R.id.nav_map -> {
                findViewById<TextView>(R.id.tv_bottomAppBar_map).scaleX = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_map).scaleY = .85f
                findViewById<TextView>(R.id.tv_bottomAppBar_map).setTextColor(themeColor)
                DrawableCompat.setTint(findViewById<TextView>(R.id.tv_bottomAppBar_map).compoundDrawablesRelative[1], themeColor)
            }
            else -> {

            }

        }

        // Relies on every destination id also being a drawer menu item id, because findItem
        // returns null when no item has that id.
        val textView = findViewById<TextView>(R.id.dashboard_title)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // Retrieve the menu item based on the destination ID
        val menuItem: MenuItem = navigationView.menu.findItem(destination.id)
        // Get the title from the menu item and set it to the TextView
        val title: CharSequence? = menuItem.title
        textView.text = title // Set the title as the text of the TextView

    }

    /**
     * All views given this listener in onCreate are dispatched here by id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dashboard_btn_navigation_drawer -> findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)

            R.id.bottomAppBarFab -> {
                // The date is passed only when the calendar destination is showing and its
                // fragment has a selected date; otherwise the editor opens with no "specificDate"
                // extra.
                var specificDate: Long? = null
                if (navController.currentDestination?.id == R.id.nav_slideshow) {
                    // Finds the first NavHostFragment in the activity's fragment manager, then the
                    // first CalendarFragment among that host's children.
                    val navHostFragment: NavHostFragment? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
                    val calendarFragment: CalendarFragment? = navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<CalendarFragment>()?.firstOrNull()
                    if (calendarFragment is CalendarFragment) {
                        // Stores the time value of the date from toDate(); a null selectedDate
                        // leaves specificDate null.
                        specificDate = calendarFragment.selectedDate?.let { it.toDate().time }
                    }
                }
                Intent(this@DashboardActivity, AddNoteActivity::class.java).apply {
                    if (specificDate != null) {
                        putExtra("specificDate", specificDate)
                    }
                    startActivity(this)
                }
            }

            R.id.dashboard_btn_search -> {
                startActivity(Intent(this,SearchActivity::class.java))
            }

            R.id.dashboard_btn_sync -> {
                // view is non-null at this point because its id matched; the popup receives the
                // clicked button and the app preferences.
                SyncPopup(view!!, getAppPreferences())
            }

            // Each tab navigates to its destination, and onDestinationChanged then moves the
            // highlight.
            R.id.tv_bottomAppBar_timeLine -> {
                navController.navigate(R.id.nav_home,null,null)
            }

            R.id.tv_bottomAppBar_media -> {
                navController.navigate(R.id.nav_media,null,null)
            }

            R.id.tv_bottomAppBar_calendar -> {
                navController.navigate(R.id.nav_slideshow,null,null)
            }

            R.id.tv_bottomAppBar_map -> {
                navController.navigate(R.id.nav_map, null, null)
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // The drawer stays open for the night-mode row, so the switch can be seen changing; every
        // other item closes the drawer first.
        if(menuItem.itemId != R.id.nav_night_mode){
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }
        when(menuItem.itemId){
            R.id.nav_night_mode -> {
                // Toggles the same switch view that onCreate initialised from the stored flag.
                val modeSwitch = menuItem.actionView!!.findViewById<DayNightSwitch>(R.id.drawer_switch)
                modeSwitch.toggle()
            }
            R.id.nav_logout -> {
                val message = getString(R.string.want_to_logout_ques)
                // The dialog passes a value that is cast to Boolean; sign-out runs only when that
                // value is true.
                val positiveButtonClick : (Any?) -> Unit = { confirmed ->
                    if (confirmed as Boolean) {
                        signOut(this)
                    }
                    Unit
                }
                val positiveButtonLabel = getString(R.string.yes)
                val negativeButtonLabel = getString(R.string.no)
                SimpleDialogFactory.showDialog(
                    this,
                    message,
                    positiveButtonClick,
                    positiveButtonLabel,
                    negativeButtonLabel,
                    true
                )
            }
            R.id.nav_settings -> {
                Intent(this@DashboardActivity, SettingsActivity::class.java).apply {
                    // Request code 510 is the one onActivityResult checks for the recreate
                    // request.
                    startActivityForResult(this, 510)
                }
            }
            R.id.nav_about -> {
                Intent(this@DashboardActivity, AboutActivity::class.java).apply {
                    startActivity(this)
                }
            }
        }
        // Returning true consumes the click, so the item's default handling does not run as well.
        return true
    }

    /**
     * Tries navigation up under appBarConfiguration first and falls back to the default handling
     * when that returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onFailure(e: Exception) {

    }

    override fun onPause() {
        super.onPause()
        // The receiver is registered only while resumed, so broadcasts sent while paused never
        // reach the sync button.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Subscribes to five sync actions; updateSyncButton reacts only to the started and
        // completed ones.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver
            ,IntentFilter().apply {
            addAction("GOOGLE_DRIVE_SYNC_STARTED")
            addAction("GOOGLE_DRIVE_SYNC_COMPLETED")
            addAction("GOOGLE_DRIVE_NOTE_DELETED")
            addAction("GOOGLE_DRIVE_SYNC_REQUEST_REFRESH")
            addAction("GOOGLE_DRIVE_SYNC_PROGRESS_UPDATE")
        })
    }

}
