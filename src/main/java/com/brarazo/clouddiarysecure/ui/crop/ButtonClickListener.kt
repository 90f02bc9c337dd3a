/*
 * Dispatches a click by a fixed button id. The crop id treats the reference as a CropFragment: it
 * puts the fragment's listener into its loading state, snapshots the crop view's rectangle, input
 * path, scale and angle together with the output limits and format, and hands both to a
 * BitmapCropTask run in the background. The back id treats the reference as a CropActivity and
 * forwards a back press. The reference passed in must match the id, or the cast fails, and any
 * other id throws.
 */
package com.brarazo.clouddiarysecure.ui.crop

import android.os.AsyncTask
import android.view.View
import com.giphy.sdk.ui.BitmapCropCallback
import com.giphy.sdk.ui.BitmapCropTask
import com.giphy.sdk.ui.CropFragment
import com.giphy.sdk.ui.CropOptions
import com.giphy.sdk.ui.ImageState
import com.giphy.sdk.ui.uriToFilePath

/**
 * Crop id; its listener must be given the CropFragment as reference.
 */
internal const val BUTTON_CROP = 0
/**
 * Back id; its listener must be given the CropActivity as reference.
 */
internal const val BUTTON_BACK = 1

internal class ButtonClickListener(val buttonId: Int, private val reference: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (buttonId) {
            BUTTON_CROP -> {
                val cropFragment = reference as CropFragment
                cropFragment.saveButton.isClickable = true
                cropFragment.listener.setLoading(true)
                val cropImageView = cropFragment.cropImageView
                val compressFormat = cropFragment.compressFormat
                val compressQuality = cropFragment.compressQuality

                // Crop the current image state in the background; the result goes back to the fragment
                val cropCallback = BitmapCropCallback(cropFragment)
                // Animations are cancelled first so the rectangle, scale and angle read below are
                // not taken mid-animation.
                cropImageView.cancelAllAnimations()
                cropImageView.setImageToWrapCropBounds(false)

                val imageState = ImageState(
                    cropImageView.cropRect,
                    cropImageView.inputUri.uriToFilePath(),
                    cropImageView.getCurrentScale(),
                    cropImageView.getCurrentAngle()
                )
                val cropOptions = CropOptions(
                    cropImageView.maxResultImageSizeX, cropImageView.maxResultImageSizeY,
                    compressFormat, compressQuality,
                    cropImageView.getImageInputPath(),
                    cropImageView.getImageOutputPath(),
                    cropImageView.getExifInfo()
                )
                val cropTask = BitmapCropTask(
                    cropImageView.getContext(),
                    cropImageView.getViewBitmap(),
                    imageState, cropOptions, cropCallback
                )
                // Runs on the shared thread pool rather than the default serial AsyncTask
                // executor.
                cropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }

            BUTTON_BACK -> (reference as CropActivity).onBackPressedDispatcher.onBackPressed()

            else -> throw NullPointerException()
        }
    }
}
