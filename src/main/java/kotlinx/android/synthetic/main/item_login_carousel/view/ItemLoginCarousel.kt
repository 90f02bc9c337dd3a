/*
 * Extension getters on a login carousel item view; each read searches that item's subtree by ID
 * for its animation, title or description.
 */
package kotlinx.android.synthetic.main.item_login_carousel.view

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.brarazo.clouddiarysecure.R

val View.login_carousel_lottieView: LottieAnimationView
    get() = findViewById(R.id.login_carousel_lottieView)

val View.login_carousel_title: TextView
    get() = findViewById(R.id.login_carousel_title)

val View.login_carousel_description: TextView
    get() = findViewById(R.id.login_carousel_description)
