package com.brarazo.clouddiarysecure.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brarazo.clouddiarysecure.DriveServerRule
import com.brarazo.clouddiarysecure.ui.locks.PinLockActivity
import com.brarazo.clouddiarysecure.ui.login.LoginActivity
import com.giphy.sdk.ui.GoogleSignInStandInActivity
import com.google.api.services.drive.Drive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.drive.DriveServer
import com.google.api.services.drive.model.File as DriveFile

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server = DriveServer()

    @get:Rule
    val pointDrive = DriveServerRule(server)

    /** Starts the manifest's launcher activity and waits for the screen it hands over to. */
    private fun launchAndAwaitNext(): Intent {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val name = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), launch).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the launcher started nothing")
    }

    @Test
    fun withoutAccountTheLauncherOpensLogin() {
        assertEquals(LoginActivity::class.java.name, launchAndAwaitNext().component?.className)
    }

    @Test
    fun withAccountOnboardedAndStoredPinTheLauncherAsksForThePin() {
        Robolectric.buildActivity(GoogleSignInStandInActivity::class.java).setup()
        GlobalContext.get().get<android.content.SharedPreferences>().edit().putBoolean("isOnBoarded", true).commit()
        GlobalContext.get().get<Drive>().files().create(
            DriveFile().setName("askjdlaksdlaksjdlaks").setParents(listOf("appDataFolder")).setAppProperties(mapOf("pin" to "1234"))
        ).execute()

        val next = launchAndAwaitNext()
        assertEquals(PinLockActivity::class.java.name, next.component?.className)
        assertEquals("1234", next.getStringExtra("oldPin"))
    }
}
