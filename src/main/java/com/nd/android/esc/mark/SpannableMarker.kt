/*
 * Marks a Spannable in place: for each WordSpan, the generator adds a span unless getSpans already
 * finds one of the generator's span class over that range.
 */
package com.nd.android.esc.mark

import android.text.Spannable
import com.nd.android.esc.WordSpan
import com.nd.android.esc.style.SpanGenerator

/**
 * 根据 [Spannable] 进行标记的实现
 */
class SpannableMarker : IMarker<Spannable> {

    override fun onMark(
        target: Spannable,
        generator: SpanGenerator,
        spans: List<WordSpan>
    ) {
        if (spans.isEmpty() || target.isEmpty()) return
        spans.forEach { span ->
            val targetSpans = target.getSpans(span.start, span.end, generator.getSpanClass())
            // Skipping ranges that are already marked keeps repeated marking from stacking
            // duplicate spans.
            if (targetSpans.isEmpty()) {
                generator.gen(target, span.start, span.end)
            }
        }
    }

    override fun getContent(target: Spannable): String? {
        return target.toString()
    }
}
