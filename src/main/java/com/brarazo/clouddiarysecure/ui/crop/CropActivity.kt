/*
 * Hosts the crop screen. onCreate reads the source and destination Uris from the launching intent
 * and packs them with crop settings into one argument bundle. It attaches a CropFragment that
 * reports to this activity. The save button starts the fragment's crop. The fragment then drives
 * setLoading, which toggles a loading dialog, and onCropComplete, which hands its result code and
 * data to the caller and closes the screen. The back button goes through the back press
 * dispatcher.
 */
package com.brarazo.clouddiarysecure.ui.crop

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.giphy.sdk.ui.AspectRatio
import com.giphy.sdk.ui.BaseActivity
import com.giphy.sdk.ui.CropFragment
import com.giphy.sdk.ui.CropListener
import com.giphy.sdk.ui.AppUtils
import com.brarazo.clouddiarysecure.R
import kotlinx.android.synthetic.main.activity_crop.*

class CropActivity : BaseActivity(), CropListener {

    override val layoutResId: Int
        get() = R.layout.activity_crop

    // The caller receives exactly the fragment's result code and data. The activity finishes right
    // after.
    override fun onCropComplete(result: CropFragment.Result) {
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun setLoading(visible: Boolean) {
        if (visible) showLoadingDialog() else hideLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras must be present and be Uris. A missing or other-typed extra makes the cast
        // throw before any view is wired.
        val src = intent.getParcelableExtra<Parcelable>("src") as Uri
        val dst = intent.getParcelableExtra<Parcelable>("dst") as Uri

        val cropArguments = Bundle()
        cropArguments.putParcelable("com.yalantis.ucrop.InputUri", src)
        cropArguments.putParcelable("com.yalantis.ucrop.OutputUri", dst)
        val bundle = Bundle()
        // Five choices, each a label with width and height weights. "3:4" gives 3f by 4f.
        val aspectRatios = arrayOf(
            AspectRatio("3:4", 3f, 4f),
            AspectRatio("4:3", 4f, 3f),
            AspectRatio("1:1", 1f, 1f),
            AspectRatio("16:9", 16f, 9f),
            AspectRatio("9:16", 9f, 16f)
        )
        // Index 2 of aspectRatios selects "1:1" as the initial ratio.
        bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2)
        bundle.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", ArrayList(aspectRatios.toList()))
        // Output is capped at 540 by 960, which is itself 9:16, so a 9:16 crop can fill both
        // limits exactly.
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 540)
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 960)
        // JPEG-style quality on a 0 to 100 scale. 90 keeps most detail.
        bundle.putInt("com.yalantis.ucrop.CompressionQuality", 90)
        bundle.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.blackInNightWhiteInDay))
        bundle.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.blackInNightWhiteInDay))
        val accentColor = AppUtils.getAccentColor(this)
        bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Edit your image")
        bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.whiteInNightBlackInDay))
        bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", accentColor)
        bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", accentColor)
        bundle.putInt("com.yalantis.ucrop.UcropLogoColor", accentColor)
        bundle.putIntArray(
            "com.yalantis.ucrop.AllowedGestures", intArrayOf(
                1,
                2,
                1
            )
        )
        // The settings are merged into the bundle that already holds the Uris, so the fragment
        // gets a single arguments bundle.
        cropArguments.putAll(bundle)
        val cropFragment = CropFragment().apply {
            arguments = cropArguments
            listener = this@CropActivity
        }

        // The fragment itself is passed as reference, matching the cast made for BUTTON_CROP.
        crop_btn_save.setOnClickListener(
            ButtonClickListener(
                BUTTON_CROP,
                cropFragment
            )
        )

        crop_btn_back.setOnClickListener(
            ButtonClickListener(
                BUTTON_BACK,
                this
            )
        )

        // Replace, not add, so the container holds only this fragment even when onCreate runs
        // again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.crop_fragment_container, cropFragment, null)
            .commit()
    }
}
