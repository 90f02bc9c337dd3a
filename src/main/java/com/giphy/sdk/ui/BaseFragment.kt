package com.giphy.sdk.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import java.io.File

/**
 * Base of the dashboard's fragments: inflates the layout the subclass names and gives it the
 * notes folder, Gson, the preferences and the signed-in account.
 */
abstract class BaseFragment : Fragment() {

    val localFolder: File by inject(named("appDataFolder"))

    val gson: Gson by inject()

    val preferences: SharedPreferences by inject()

    /**
     * The account is looked up on first read only; reading it before the fragment is attached
     * throws through requireContext.
     */
    val account = lazy { GoogleSignIn.getLastSignedInAccount(requireContext()) }

    /**
     * This is null when the fragment is detached or its host is not a BaseActivity.
     */
    val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    /** Runs [block], ignoring any exception it throws. */
    fun runSafely(block: () -> Unit) {
        // runCatching catches every Throwable, errors included, and the result is dropped.
        runCatching(block)
    }
}
