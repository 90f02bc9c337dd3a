/*
 * Covers Google sign-in on the login screen. tapLogin checks the request the button starts. signIn
 * resolves that request to its sign-in screen, builds it and passes that screen's result back to
 * the login screen. The tests then check four outcomes. With no stored PIN, PIN setup opens. The
 * account is visible and gone after sign-out. A failing Drive lookup shows an error toast. A
 * cancelled sign-in shows the same toast and stays put.
 */
package com.brarazo.clouddiarysecure.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brarazo.clouddiarysecure.DriveServerRule
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.idleUntil
import com.brarazo.clouddiarysecure.ui.locks.SetupPinCodeOnBoarding
import com.giphy.sdk.ui.GoogleSignInStandInActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.drive.DriveServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val server = DriveServer()

    @get:Rule
    val pointDrive = DriveServerRule(server)

    /** Taps the login button and returns the sign-in request the screen started. */
    private fun tapLogin(login: LoginActivity): Intent {
        login.findViewById<android.view.View>(R.id.btn_login_loginWithGoogle).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // Request code 201 is what the login screen must use for sign-in, so the result can be
        // matched to it.
        assertEquals(201, request.requestCode)
        // The started-activities list holds the same request; take it off so later checks see
        // only what follows.
        shadowOf(login).nextStartedActivity
        return request.intent
    }

    /** Taps the login button and answers the request with the account of the sign-in screen it resolves to. */
    private fun signIn(login: LoginActivity) {
        val signIn = tapLogin(login)
        // Resolves the request through the package manager. targetActivity is set when the match
        // is an activity alias; otherwise name is the class to build.
        val screen = login.packageManager.resolveActivity(signIn, 0)!!.activityInfo
        // Setting up the resolved screen lets it set its own result code and data, which are then
        // delivered to the login screen.
        val signInScreen = Robolectric.buildActivity(
            Class.forName(screen.targetActivity ?: screen.name).asSubclass(Activity::class.java), signIn
        ).setup().get()
        shadowOf(login).receiveResult(signIn, shadowOf(signInScreen).resultCode, shadowOf(signInScreen).resultIntent)
    }

    @Test
    fun signingInWithoutStoredPinOpensPinSetup() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signIn(login)

        var next: Intent? = null
        // idleUntil polls and keeps the first non-null started activity, since the PIN lookup that
        // decides the next screen finishes asynchronously.
        idleUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(SetupPinCodeOnBoarding::class.java.name, next?.component?.className)
    }

    @Test
    fun signedInAccountIsSeenAtOnceAndGoneAfterSignOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signIn(login)
        // The account must be readable straight after the result is delivered.
        assertEquals(GoogleSignInStandInActivity.EMAIL, GoogleSignIn.getLastSignedInAccount(login)?.email)

        // The test expects sign-out to clear the last signed-in account at once, with no looper
        // idling in between.
        login.signInClient.signOut()
        assertNull(GoogleSignIn.getLastSignedInAccount(login))
    }

    @Test
    fun failedPinLookupAfterSignInShowsErrorAndStays() {
        // Nothing listens there: the Drive lookup fails.
        System.setProperty("drive.rootUrl", "http://127.0.0.1:1/")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signIn(login)

        val oops = login.getString(R.string.oops_something_went_wrong)
        // The toast follows the asynchronous lookup failure, so the test polls for it.
        idleUntil { ShadowToast.getTextOfLatestToast() == oops }
        assertEquals(oops, ShadowToast.getTextOfLatestToast())
        // No next screen may have been started after the failure.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun cancelledSignInShowsErrorAndStays() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val signIn = tapLogin(login)

        // A cancelled result with no data must produce the error toast, without finishing the
        // screen or starting another.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(login.getString(R.string.oops_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
