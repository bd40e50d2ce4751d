/*
 * Holds span objects and sets each over a text range; the companion builds one from
 * comma-separated class names through an ISpanGenerator.
 */
package com.velsavan.android.rt.convert.style

import android.text.Editable
import android.text.Spanned

data class TagStyle(val spans: Collection<Any>) {
    fun apply(output: Editable, start: Int, end: Int) {
        for (span in spans) {
            output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        fun genTagStyle(tag: String, classes: String?, styles: ISpanGenerator?): TagStyle? {
            if (classes == null || styles == null) return null
            // "a, b" becomes "a" and "b", each passed to the generator; null results add nothing.
            val cs = classes.split(',').map { it.trim() }
            val spans = mutableListOf<Any>()
            for (cls in cs) {
                spans.addAll(styles.gen(tag, cls) ?: emptyList())
            }
            return if (spans.isEmpty()) null else
                TagStyle(spans)
        }
    }
}
