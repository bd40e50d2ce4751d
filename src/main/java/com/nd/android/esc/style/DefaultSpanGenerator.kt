/*
 * Colors a Spannable range red and reports ForegroundColorSpan as its span class, so callers can
 * look up the spans it added.
 */
package com.nd.android.esc.style

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.nd.sdp.imapp.fix.ImAppFix

/**
 * 默认的样式生成器, 输出一个 红色
 */
class DefaultSpanGenerator : SpanGenerator {
    init {
        // 保留对 ImAppFix 的引用
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }

    override fun gen(target: Spannable, start: Int, end: Int) {
        // Exclusive flags keep text typed at either edge of the range uncolored.
        target.setSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun  getSpanClass(): Class<out Any> {
        return ForegroundColorSpan::class.java
    }
}
