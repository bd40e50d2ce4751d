/*
 * Censors text against a fixed word list through CheckHelper, turning the spans it finds into a
 * CheckResult whose marking flag comes from needTip.
 */
package com.nd.android.esc.censor

import com.nd.android.esc.CheckResult

class KeywordCensor(
    val words: Collection<String>,
    val needTip: Boolean = true
) : ICensor {
    override fun check(target: String): CheckResult {
        val spans = CheckHelper.checkWithWords(this.words, target)
        return if (spans.isEmpty()) {
            // With no span found, needToMark and spans keep their defaults.
            CheckResult(false)
        } else {
            // needTip is only reported when at least one span matched.
            CheckResult(
                hasSensitiveWord = true,
                needToMark = needTip,
                spans = spans
            )
        }
    }
}
