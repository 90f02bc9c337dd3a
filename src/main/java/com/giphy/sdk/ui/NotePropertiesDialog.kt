/*
 * Builds a dialog titled "Properties" that lists a note's fields as label and value rows. The init
 * block fills a TableLayout through the addRow extension, then hands that table to the builder as
 * its view.
 */
package com.giphy.sdk.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import java.util.Date

class NotePropertiesDialog(
    host: Activity,
    noteModel: NoteModel
) :
    BaseDialogBuilder(host) {
    init {
        setTitle("Properties")
        val contentLayout = TableLayout(context).also { layout ->
            layout.layoutParams = TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT
            )
            // Stretching every column splits the width between the label column and the value
            // column.
            layout.setStretchAllColumns(true)
            // The same padding is applied to all four sides of the table.
            16.dp.toInt().also { padding ->
                layout.setPadding(padding, padding, padding, padding)
            }
            layout.addRow("Title", noteModel.title)
            layout.addRow("ID", noteModel.fileName)
            // The note's date is passed to Date as a Long and shown through the shared date-time
            // formatter.
            layout.addRow("Created On", DateFormats.dateTimeFormat.value.format(Date(noteModel.date)))
            // Mood and location rows are added only when those values are non-null, so the row
            // count varies from note to note.
            noteModel.mood?.also { mood ->
                layout.addRow("Mood", mood)
            }
            noteModel.locationString?.also { location ->
                layout.addRow("Location", location)
            }
            // The boolean flags appear as the literal text "true" or "false".
            layout.addRow("In RecyclerBin", noteModel.isSoftDeleted.toString())
            layout.addRow("Favourite", noteModel.isFav.toString())
            // This label comes from string resources, while the other labels are fixed text.
            layout.addRow(layout.context.getString(R.string.archive), noteModel.isArchived.toString())
        }
        // Setting a view also keeps the builder from inflating a layout over it.
        setView(contentLayout)
    }

    /**
     * Appends one row to the receiver table: the title with a colon added, then the value, each in
     * its own TextView.
     */
    @SuppressLint("SetTextI18n")
    fun TableLayout.addRow(
        title: String,
        message: String
    ) {
        TableRow(context).also { tableRow ->
            8.dp.toInt().also { padding ->
                tableRow.setPadding(padding, padding, padding, padding)
            }
            // The row spans the table's width and is only as tall as its text.
            tableRow.layoutParams = TableRow.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
            )
            TextView(context).also { titleView ->
                titleView.text = "$title:"
                tableRow.addView(titleView)
            }
            TextView(context).also { messageView ->
                messageView.text = message
                tableRow.addView(messageView)
            }
        }.also { row ->
            addView(row)
        }
    }
}
