/*
 * setText stores the string and asks for a new measure and draw, and onMeasure sizes the view from
 * the paint's text metrics plus padding. onDraw then moves and rotates the canvas so the string is
 * painted along the view's height.
 */
package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Shows one line of text turned 90 degrees, reading from bottom to top.
 */
class VerticalLabelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        color = currentTextColor()
    }

    private var text: String = ""

    private fun currentTextColor(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.textColorPrimary, value, true) && value.resourceId != 0)
            context.getColor(value.resourceId) else value.data
    }

    fun setText(text: String) {
        this.text = text
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = paint.measureText(text).toInt()
        val textHeight = (paint.descent() - paint.ascent()).toInt()
        // Turned on its side, the text's height is the view's width and its width the view's height.
        setMeasuredDimension(
            resolveSize(textHeight + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(textWidth + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The baseline starts one ascent (a negative value) to the right of the left padding, at
        // the bottom padding edge. With paddingLeft 4 and ascent -11 the origin is at x 15, and
        // after the -90 degree turn the text runs upward from there.
        canvas.translate(paddingLeft.toFloat() - paint.ascent(), (height - paddingBottom).toFloat())
        canvas.rotate(-90f)
        canvas.drawText(text, 0f, 0f, paint)
        canvas.restore()
    }
}
