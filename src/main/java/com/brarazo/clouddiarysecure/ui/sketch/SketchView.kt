package com.brarazo.clouddiarysecure.ui.sketch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.giphy.sdk.ui.OnDrawChangedListener

/**
 * Drawing surface. Each finished stroke adds two entries to [paths], its Path and then its Paint,
 * so undo and redo move them in pairs. Mode 0 draws in the stroke colour, mode 1 erases.
 */
class SketchView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @JvmField
    val paths: MutableList<Any> = ArrayList()

    @JvmField
    val undonePaths: MutableList<Any> = ArrayList()

    /** Stroke and eraser widths in px. */
    @JvmField
    var strokeSize = 6

    @JvmField
    var eraserSize = 40

    private var drawMode = 0
    private var color = Color.BLACK
    private var listener: OnDrawChangedListener? = null
    private var currentPath: Path? = null
    private var currentPaint: Paint? = null

    fun getMode() = drawMode

    fun setMode(mode: Int) {
        drawMode = mode
    }

    fun getStrokeColor() = color

    fun setStrokeColor(color: Int) {
        this.color = color
    }

    fun setOnDrawChangedListener(listener: OnDrawChangedListener) {
        this.listener = listener
    }

    private fun newPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        if (drawMode == 1) {
            strokeWidth = eraserSize.toFloat()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            strokeWidth = strokeSize.toFloat()
            color = this@SketchView.color
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path().apply { moveTo(event.x, event.y) }
                currentPaint = newPaint()
            }

            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)

            MotionEvent.ACTION_UP -> {
                val path = currentPath ?: return true
                path.lineTo(event.x, event.y)
                paths.add(path)
                paths.add(currentPaint!!)
                undonePaths.clear()
                currentPath = null
                currentPaint = null
                listener?.onDrawChanged()
            }

            else -> return false
        }
        invalidate()
        return true
    }

    private fun drawStrokes(canvas: Canvas) {
        // Strokes go on their own layer, so the eraser clears strokes and not what lies beneath.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        var i = 0
        while (i + 1 < paths.size) {
            canvas.drawPath(paths[i] as Path, paths[i + 1] as Paint)
            i += 2
        }
        currentPath?.let { canvas.drawPath(it, currentPaint!!) }
        canvas.restoreToCount(layer)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStrokes(canvas)
    }

    /** The drawing on a white page of the view's size. */
    fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        drawStrokes(canvas)
        return bitmap
    }
}
