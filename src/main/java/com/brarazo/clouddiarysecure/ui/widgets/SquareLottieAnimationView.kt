/*
 * Lottie animation view kept square by passing the width spec as both dimensions, so its height
 * follows its width.
 */
package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class SquareLottieAnimationView(ctx: Context, attrs: AttributeSet?): LottieAnimationView(ctx, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
