/*
 * Image view that always measures as a square, its height copied from its width.
 */
package com.brarazo.clouddiarysecure.mediapicker.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImage : AppCompatImageView {

    constructor(context:Context, attrs: AttributeSet) : super(context, attrs) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth

        // Width 120 px gives 120x120, ignoring the parent's height spec.
        setMeasuredDimension(w, w)
    }
}
