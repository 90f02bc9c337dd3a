/*
 * Pull-to-refresh layout that sets its spinner and spinner-background colors from two color
 * resources in its constructor.
 */
package com.brarazo.clouddiarysecure.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarazo.clouddiarysecure.R

class DynamicSwipeRefreshLayout: SwipeRefreshLayout {

    /**
     * Only this inflation constructor exists, so code cannot create the view from a context alone.
     */
    constructor(ctx: Context, attributeSet: AttributeSet): super(ctx, attributeSet) {
        this.setProgressBackgroundColorSchemeResource(R.color.blackInNightWhiteInDay)
        this.setColorSchemeResources(R.color.whiteInNightBlackInDay)
    }
}
