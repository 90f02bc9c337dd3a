/*
 * RecyclerView holder that finds the title, subtitle and body views by the adapter's ids and
 * builds its day grid at construction. For each of the six ItemRowHolders, init creates a
 * horizontal LinearLayout and inflates every day's layout at full size into a weighted
 * FrameLayout. It stores the view and the frame on the DayViewHolder, then adds the row to the
 * body.
 */
package com.giphy.sdk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarAdapter

/**
 * Week row holder that builds six week rows, each holding one view per day, into the body layout.
 */
class WeekRowViewHolder(
    adapter: CalendarAdapter,
    rootLayout: ViewGroup,
    config: DayConfig,
    titleBinder: ViewHolderFactory<BaseViewHolder>,
    subtitleBinder: ViewHolderFactory<BaseViewHolder>
) :
    RecyclerView.ViewHolder(rootLayout) {
    var titleHolder: BaseViewHolder? = null
    var subtitleHolder: BaseViewHolder? = null
    /**
     * Six weekRows are created, one horizontal row each.
     */
    val weekRows = (1..6).map { ItemRowHolder(config) }
    /**
     * The binders are kept as mutable fields, first set from the constructor arguments.
     */
    var titleBinder: ViewHolderFactory<BaseViewHolder> = titleBinder
    var subtitleBinder: ViewHolderFactory<BaseViewHolder> = subtitleBinder
    /**
     * Title and subtitle may be absent and stay null. The body is declared non-null, so
     * construction fails if its id is not found.
     */
    val titleView: View? = rootLayout.findViewById<View>(adapter.titleViewId)
    val subtitleView: View? = rootLayout.findViewById<View>(adapter.subtitleViewId)
    val bodyLayout: LinearLayout = rootLayout.findViewById<LinearLayout>(adapter.bodyViewId)

    init {
        // Each day's view goes into its frame before the frame joins the row, and the row is
        // stored before it is added to the body.
        weekRows.forEach { weekRow: ItemRowHolder ->
            LinearLayout(bodyLayout.context).also { layout ->
                layout.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                layout.orientation = LinearLayout.HORIZONTAL
                // The weight sum equals the day count, so each frame of weight 1 gets an equal
                // share; with seven days, each takes one seventh of the row.
                layout.weightSum = weekRow.days.size.toFloat()
            }.also { layout: LinearLayout ->
                weekRow.days.forEach { day: DayViewHolder ->
                    LayoutInflater.from(layout.context).inflate(
                        day.config.dayViewRes,
                        layout,
                        false
                    ).also { view: View ->
                        view.layoutParams.also { params ->
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT
                            // The view is inflated against the row but not attached, then set to
                            // fill the frame that will hold it.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }.also { params ->
                            view.layoutParams = params
                        }
                    }.also { view ->
                        day.dateView = view
                    }.also {
                        // The frame takes its width and height from the day config, with weight 1
                        // in the row.
                        FrameLayout(layout.context).also { frame ->
                            frame.layoutParams = LinearLayout.LayoutParams(
                                day.config.width,
                                day.config.height,
                                1.0f
                            )
                        }.also { frame ->
                            frame.addView(day.dateView)
                        }.also { frame ->
                            day.containerView = frame
                        }.also {
                            layout.addView(day.containerView)
                        }
                    }
                }
            }.also { layout ->
                weekRow.rowLayout = layout
            }.also {
                // Rows are added to the body in the order of weekRows.
                bodyLayout.addView(weekRow.rowLayout)
            }
        }
    }
}
