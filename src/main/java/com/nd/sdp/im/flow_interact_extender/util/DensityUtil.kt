/*
 * Converts dp values to whole pixels using the display density.
 */
package com.nd.sdp.im.flow_interact_extender.util

import android.content.Context

object DensityUtil {

    private var roundingOffset = 0.5f  //四舍五入偏移量

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    private fun scaleAndRound(value: Float, scale: Float): Int {
        // Adds 0.5 and then truncates, which rounds half up for non-negative values. For example,
        // 1.3dp at density 3 gives 3.9 + 0.5 = 4.4, so 4.
        return (value * scale + roundingOffset).toInt()
    }

    fun dpToPx(context: Context, dp: Float): Int {
        return scaleAndRound(dp, context.resources.displayMetrics.density)
    }
}
