/*
 * Clips the canvas to a rounded rectangle before ImageView draws. The radius is 6dp, 18px at
 * density 3.
 */
package com.ixvovex.model.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image view whose picture is clipped to rounded corners.
 */
open class RoundCornerImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val path = Path()
    private val radius = 6 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        // Rebuilt on every draw because the view's width and height may have changed since the
        // last one.
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
