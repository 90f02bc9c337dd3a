package com.brarazo.clouddiarysecure.ui.sketch

import android.os.Bundle
import com.brarazo.clouddiarysecure.R
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.SketchFragment

/**
 * Hosts the sketch screen; it ends with RESULT_OK when the sketch is saved.
 */
class SketchActivity : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_sketch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.sketch_fragment_container, SketchFragment())
                .commit()
        }
    }
}
