/*
 * Touch listener that consumes every event by returning true, so the view it is set on never runs
 * its own touch handling.
 */
package com.nd.sdp.im.flow_interact_extender

import android.view.MotionEvent
import android.view.View

import com.nd.sdp.imapp.fix.ImAppFix

internal object TouchBlocker : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }

    init {
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }
}
