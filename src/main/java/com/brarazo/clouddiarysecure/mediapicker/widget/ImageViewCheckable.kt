package com.brarazo.clouddiarysecure.mediapicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.brarazo.clouddiarysecure.R

/**
 * Tick mark of a picker item: shows the checked or the unchecked mark.
 */
class ImageViewCheckable(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), Checkable {
    private var checked = false

    init {
        setImageResource(R.drawable.ic_checkbox_unchecked)
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        setImageResource(if (checked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
    }

    override fun toggle() {
        isChecked = !checked
    }
}
