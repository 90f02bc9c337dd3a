/*
 * Title text field that tells the keyboard it accepts png, gif, jpeg and webp images and passes
 * those image commits to the editor view found near it. The editor lookup is posted to run after
 * attachment, so input connections made before it runs get no wrapper.
 */
package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import com.brarazo.clouddiarysecure.R

class EditorWrapperTitleEditText(ctx: Context, attrs: AttributeSet): AppCompatEditText(ctx, attrs) {
    /**
     * Stays null until the posted lookup runs, or if no view with that id is found.
     */
    var editorWrapper: EditorWrapper? = null
    init {
        // the editor is a sibling of this view's parent, so look it up once attached
        this.post {
            editorWrapper = (this.parent.parent as View)
                .findViewById(R.id.addNoteEditor)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        var ic = super.onCreateInputConnection(outAttrs)
        if (ic == null) {
            return ic
        }
        // add image mime types support
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/png", "image/gif", "image/jpeg", "image/webp"))

        // Copied to a local so the smart cast holds for the mutable property.
        val callback = editorWrapper
        if(callback != null) {
            ic = InputConnectionCompat.createWrapper(ic, outAttrs, callback)
        }

        return ic
    }
}
