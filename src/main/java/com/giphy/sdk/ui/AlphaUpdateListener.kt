/*
 * Copies each animated Int value from a ValueAnimator onto the owner's drawable alpha, so the
 * drawable fades frame by frame.
 */
package com.giphy.sdk.ui

import android.animation.ValueAnimator

class AlphaUpdateListener(val owner: AlphaOwner) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val currentAlpha = animation?.animatedValue as Int
        owner.drawable.alpha = currentAlpha
    }
}
