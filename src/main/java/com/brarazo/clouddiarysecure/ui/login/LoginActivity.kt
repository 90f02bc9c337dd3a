/*
 * LoginActivity shows a five-page carousel and starts Google sign-in, handing the resulting
 * account to FirebaseSignInListener. Pressing the login button shows a loading dialog and launches
 * the sign-in intent with request code 201, and onActivityResult routes each result back in.
 * CarouselAdapter keeps empty placeholder slides at both ends. CarouselPageListener, registered in
 * onCreate and unregistered in onDestroy, moves the pager off those placeholders and keeps the
 * three-dot indicator in step. showError is the shared failure path; it closes the loading dialog,
 * shows a generic toast and logs any stack trace.
 */
package com.brarazo.clouddiarysecure.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.Logger
import com.giphy.sdk.ui.LoginCarouselCallback
import com.giphy.sdk.ui.dp
import com.giphy.sdk.ui.AppUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import org.koin.android.ext.android.get
import com.google.api.services.drive.Drive
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.ui.dashboard.DashboardActivity
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.item_login_carousel.view.*

class LoginActivity : BaseActivity() {

    // Resolved from the Koin container on first access only; LazyThreadSafetyMode.NONE skips any
    // locking around that first get<Drive>() call.
    internal val drive: Drive by lazy(LazyThreadSafetyMode.NONE) {
        get<Drive>()
    }
    // Built once and reused, so onDestroy unregisters the same instance that onCreate registered.
    private val pageListener: CarouselPageListener by lazy {
        CarouselPageListener(
            jumpToPageCallback = LoginCarouselCallback(0, this@LoginActivity),
            scrollStateCallback = LoginCarouselCallback(1, this@LoginActivity)
        )
    }
    // The no-argument Handler constructor binds to the Looper of the thread that builds the
    // activity.
    internal val handler = Handler()

    override val layoutResId: Int
        get() = R.layout.activity_login

    // Hides the loading dialog that the login button opened, so a failure never leaves it on
    // screen. The stack trace is logged only when an error is passed in.
    internal fun showError(error: Throwable?) {
        hideLoadingDialog()
        AppUtils.showGravityToast(this, getString(R.string.oops_something_went_wrong), 0, 2)
        error?.let { Logger.log(Log.ERROR, null, Log.getStackTraceString(it)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The Dashboard is opened only for request 440 with RESULT_OK, and finish() removes this
        // activity from the back stack.
        if (requestCode == 440 && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this@LoginActivity, DashboardActivity::class.java))
            finish()

        } else if (requestCode == 201) {

            // Result of the Google sign-in intent started from the login button
            val signInTask: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            // Both listeners run on the main thread, so the Firebase step and showError can touch
            // views directly.
            signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, FirebaseSignInListener<GoogleSignInAccount>(this))
            signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { showError(it) })

        } else {
            // This is reached by request 440 with any non-OK result and by every other request
            // code, so the user still sees the error toast.
            showError(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // There are three dots, one per real slide, while the pager holds five pages.
        login_carousel_indicator.setCount(3)

        login_carousel.setPageTransformer(MarginPageTransformer(40))
        login_carousel.registerOnPageChangeCallback(pageListener)

        btn_login_loginWithGoogle.setOnClickListener {
            showLoadingDialog()
            startActivityForResult(signInClient.signInIntent, 201)
        }

        login_carousel.adapter = CarouselAdapter()
        // The carousel starts on the first real slide, so the placeholder at position 0 is reached
        // only by swiping back.
        login_carousel.currentItem = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips unregistering when the synthetic view lookup returns null.
        login_carousel?.unregisterOnPageChangeCallback(pageListener)
    }


    inner class CarouselPageListener(
        val jumpToPageCallback: (Int) -> Unit,
        val scrollStateCallback: (Int) -> Unit
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            scrollStateCallback(state)
        }

        /**
         * For example, swiping back from page 1 selects 0, which asks for a jump to 3, and the
         * indicator briefly shows dot 0. Position 4 asks for a jump to 1 and falls to the else
         * branch, which also gives dot 0.
         */
        override fun onPageSelected(position: Int) {
            // The first and last pages are empty placeholders: move to the matching real page
            when (position) {
                0 -> {
                    jumpToPageCallback(3)
                }
                4 -> {
                    jumpToPageCallback(1)
                }
            }

            login_carousel_indicator.setSelection(when (position) {
                0, 1 -> 0
                2 -> 1
                3 -> 2
                else -> 0
            })
        }
    }


    inner class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

        /**
         * Positions 0 and 4 are null to match the placeholders, so the order here must stay in
         * step with the listener's position checks and the indicator count.
         */
        val slides = listOf<Map<String, String>?>(
            null,
            //1
            mapOf(
                "anim" to "anim/17720-landscape.json",
                "title" to getString(R.string.anytime_anywhere_anyplace),
                "desc" to getString(R.string.carousel_1_desc),
                "padding" to "0"

            ),
            //2
            mapOf(
                "anim" to "anim/7491-uploading-files.json",
                "title" to getString(R.string.all_on_cloud),
                "desc" to getString(R.string.sarousel_2_desc),
                "padding" to "48"
            ),
            //3
            mapOf(
                "anim" to "anim/16931-live-cloud-storage.json",
                "title" to getString(R.string.security_simplified),
                "desc" to getString(R.string.sarousel_3_desc) + "<b>" + getString(R.string.only_you) + "</b> ",
                "padding" to "48"
            ),
            //4
            null
        )


        override fun getItemCount(): Int {
            return slides.size
        }

        override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
            // Null slides, the placeholders, skip binding entirely.
            slides[position]?.let {
                holder.itemView.login_carousel_lottieView.apply {
                    val padding = it["padding"]
                    if(padding != null) {
                        // The padding string is parsed with toInt, which throws on non-numeric
                        // text; every value shown here is numeric.
                        val num = padding.toInt()
                        // "0" gives no padding; positive values are converted from dp before being
                        // used as pixels, e.g. "48" becomes 48.dp.
                        val finalPadding = if(num > 0) num.dp.toInt() else 0
                        setPadding(finalPadding, finalPadding, finalPadding,
                            finalPadding)
                    }

                    setAnimation(it["anim"])
                }
                holder.itemView.login_carousel_title.text = it["title"]
                // The description holds inline markup such as the bold tag on slide 3, so it goes
                // through HtmlCompat.fromHtml rather than being set as plain text.
                holder.itemView.login_carousel_description.text = HtmlCompat.fromHtml(it["desc"].toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself when it binds
            // the holder.
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_login_carousel, parent, false)

            return CarouselViewHolder(v)

        }

        inner class CarouselViewHolder(v: View): RecyclerView.ViewHolder(v)
    }
}
