/*
 * Outcome of one censor check: whether a sensitive word was found, whether it should be marked,
 * and where.
 */
package com.nd.android.esc

open class CheckResult(
    val hasSensitiveWord: Boolean,
    val needToMark: Boolean = false,
    val spans: List<WordSpan> = emptyList()
)
