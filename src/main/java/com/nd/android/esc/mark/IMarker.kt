/*
 * Contract for applying generated spans to a target whose text is read through getContent.
 */
package com.nd.android.esc.mark

import com.nd.android.esc.WordSpan
import com.nd.android.esc.style.SpanGenerator

interface IMarker<T> {
    fun getContent(target: T): String? = target.toString()

    fun onMark(
        target: T,
        generator: SpanGenerator,
        spans: List<WordSpan>
    )
}
