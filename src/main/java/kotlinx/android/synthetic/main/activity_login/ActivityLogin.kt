/*
 * Extension getters for the login screen's views; each read runs findViewById on the activity
 * again, so keep the result if you use it repeatedly.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brarazo.clouddiarysecure.R
import com.rd.PageIndicatorView

val Activity.login_carousel: ViewPager2
    get() = findViewById(R.id.login_carousel)

val Activity.login_carousel_indicator: PageIndicatorView
    get() = findViewById(R.id.login_carousel_indicator)

val Activity.btn_login_loginWithGoogle: View
    get() = findViewById(R.id.btn_login_loginWithGoogle)
