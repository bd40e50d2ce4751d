/*
 * Marks a TextView by copying its text into a new SpannableString, letting the generator add one
 * span per WordSpan, then setting the result back with setTextKeepState.
 */
package com.nd.android.esc.mark

import android.text.SpannableString
import android.widget.TextView
import com.nd.android.esc.WordSpan
import com.nd.android.esc.style.SpanGenerator

/**
 * 根据 [TextView] 进行标记的实现
 *
 * 对[TextView]的标记是将其文本内容转换成 [SpannableString] 再逐个生成标记
 *
 * ## 注
 *
 * 该实现会更改传入的[TextView]的text为其富文本内容
 */
class TextViewMarker : IMarker<TextView> {
    override fun onMark(
        target: TextView,
        generator: SpanGenerator,
        spans: List<WordSpan>
    ) {
        if (spans.isEmpty()) return
        // Null or empty text leaves the view untouched.
        val content = target.text?.takeIf { it.isNotEmpty() } ?: return
        val spannableText = SpannableString(content)
        spans.forEach { span ->
            generator.gen(spannableText, span.start, span.end)
        }
        // There is no overlap check here, unlike in SpannableMarker.
        target.setTextKeepState(spannableText)
    }

    override fun getContent(target: TextView): String? {
        return target.text?.toString()
    }
}
