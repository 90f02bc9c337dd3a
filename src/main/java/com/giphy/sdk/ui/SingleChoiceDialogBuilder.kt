/*
 * Builds a dialog listing the given strings and shows it at once during construction, and tapping
 * an entry passes its index to the listener.
 */
package com.giphy.sdk.ui

import android.app.Activity
import android.content.DialogInterface

class SingleChoiceDialogBuilder(
    activity: Activity,
    items: Array<String>?,
    listener: UnaryFunction<Int, Unit>
) : BaseDialogBuilder(activity) {

    class ItemClickListener(val listener: UnaryFunction<Int, Unit>) :
        DialogInterface.OnClickListener  {

        override fun onClick(
            dialog: DialogInterface?,
            which: Int
        ) {
                listener.invoke(which)
        }
    }

    init {

        setItems(items, ItemClickListener(listener))
        show()

    }

}
