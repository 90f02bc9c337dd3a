/*
 * Shows the about screen from the activity_about layout with back navigation. Before the base
 * class's onCreate runs, it makes the status and navigation bars translucent and gives the status
 * bar a transparent colour.
 */
package com.brarazo.clouddiarysecure.ui.about

import android.os.Bundle
import com.giphy.sdk.ui.BaseActivity
import com.brarazo.clouddiarysecure.R

internal class AboutActivity : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_about

    override fun hasBackNavigation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // statusBarColor needs API 21, so older devices skip all three settings and keep their
        // default bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            with(window) {
                statusBarColor = android.graphics.Color.TRANSPARENT
                addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }

        super.onCreate(savedInstanceState)
    }
}
