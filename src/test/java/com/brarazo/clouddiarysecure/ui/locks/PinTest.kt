/*
 * Tests the PIN lock screen in two modes. In mode 0 the PIN is entered twice and returned as the
 * result. The onboarding screen receives that result and must store the PIN on Drive, then show
 * the all_set title. With an oldPin extra, only the matching entry finishes the screen, and a
 * wrong one clears the entry. Digits are typed by clicking buttons found by resource name.
 */
package com.brarazo.clouddiarysecure.ui.locks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.brarazo.clouddiarysecure.DriveServerRule
import com.brarazo.clouddiarysecure.R
import com.giphy.sdk.ui.PinFileLookup
import com.google.api.services.drive.Drive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.drive.DriveServer

@RunWith(RobolectricTestRunner::class)
class PinTest {

    /**
     * Each test instance gets its own DriveServer, which is handed to the rule that the Drive
     * calls in these tests rely on.
     */
    private val server = DriveServer()

    @get:Rule
    val pointDrive = DriveServerRule(server)

    /**
     * Each digit's button is looked up by the resource name pin_bnt_ plus the digit, so the string
     * must contain only characters that have such ids.
     */
    private fun PinLockActivity.type(pin: String) = pin.forEach {
        findViewById<TextView>(resources.getIdentifier("pin_bnt_$it", "id", packageName)).performClick()
    }

    @Test
    fun newPinIsEnteredTwiceAndStoredOnDrive() {
        val lock = Robolectric.buildActivity(
            PinLockActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), PinLockActivity::class.java).putExtra("mode", 0)
        ).setup().get()
        // The same four digits are typed twice. The second, matching entry is expected to finish
        // the screen.
        lock.type("1234")
        lock.type("1234")
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
        val result = shadowOf(lock).resultIntent
        assertEquals("1234", result.getStringExtra("pin"))

        val setup = Robolectric.buildActivity(SetupPinCodeOnBoarding::class.java).setup().get()
        setup.findViewById<TextView>(R.id.setup_pin_onboarding_btn).performClick()
        // Request code 440 is the code the onboarding screen must start the lock screen with.
        val request = shadowOf(setup).nextStartedActivityForResult
        assertEquals(440, request.requestCode)
        // Feeding the lock screen's result back plays the return from it.
        shadowOf(setup).receiveResult(request.intent, Activity.RESULT_OK, result)

        val title = setup.findViewById<TextView>(R.id.setup_pin_onboarding_title)
        // The Drive save completes asynchronously. The loop polls for up to ten seconds and idles
        // the main looper each pass so posted UI updates run.
        val deadline = System.currentTimeMillis() + 10_000
        while (title.text != setup.getString(R.string.all_set) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(setup.getString(R.string.all_set), title.text.toString())
        // Reads the stored PIN back from the Drive server through the Drive client held by Koin.
        assertEquals("1234", PinFileLookup(GlobalContext.get().get<Drive>()))
    }

    @Test
    fun storedPinUnlocksOnlyWhenTypedRight() {
        // With oldPin set, entries are checked against it.
        val lock = Robolectric.buildActivity(
            PinLockActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), PinLockActivity::class.java).putExtra("oldPin", "1234")
        ).setup().get()
        lock.type("1235")
        assertFalse(lock.isFinishing)
        // A wrong four-digit entry clears enteredPin and keeps the screen open.
        assertEquals("", lock.enteredPin)
        lock.type("1234")
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }
}
