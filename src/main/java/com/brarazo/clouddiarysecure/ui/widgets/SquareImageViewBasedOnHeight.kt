/*
 * Image view kept square by measuring with the height spec in place of the width, so its width
 * follows its height.
 */
package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageViewBasedOnHeight(ctx: Context, attrs: AttributeSet?): AppCompatImageView(ctx, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }
}
