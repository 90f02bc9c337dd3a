// Stands in for the Google sign-in screen of Play services (absent here): it answers the sign-in
// intent with one local Google account and keeps it as the signed-in account, as Play services do.
package com.giphy.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.auth.api.signin.internal.zzp
import com.google.android.gms.common.api.Status
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class GoogleSignInStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options = intent.getBundleExtra("config")?.getParcelable<SignInConfiguration>("config")?.zzm()
            ?: GoogleSignInOptions.DEFAULT_SIGN_IN
        // Answers at once with a fixed account and no prompt; the id token is a random UUID, not a
        // signed JWT.
        val json = JSONObject()
            .put("id", ACCOUNT_ID)
            .put("tokenId", if (options.isIdTokenRequested) UUID.randomUUID().toString() else null)
            .put("email", EMAIL)
            .put("displayName", DISPLAY_NAME)
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("obfuscatedIdentifier", ACCOUNT_ID)
            .put("grantedScopes", JSONArray(options.scopes.map { it.scopeUri }))
        val account = GoogleSignInAccount.zaa(json.toString())
        zzp.zzd(this).zzc(options, account)
        setResult(
            RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        )
        finish()
    }

    companion object {
        const val ACCOUNT_ID = "100000000000000000001"
        const val EMAIL = "diary.user@example.com"
        const val DISPLAY_NAME = "Diary User"
    }
}
