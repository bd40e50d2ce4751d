/*
 * Draws an image span centered on the vertical middle of the text line instead of sitting on the
 * baseline.
 */
package com.nd.sdp.im.flow_interact_extender.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

internal class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        val d = getDrawable()
        val fm = paint.getFontMetricsInt()
        // The text middle is y plus (ascent + descent) / 2, minus half the drawable height taken
        // from bounds.bottom, which assumes the bounds start at top 0. For example, y 100, ascent
        // -30, descent 10 and bottom 40 give 90 - 20 = 70.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }


}
