/*
 * Delegates checking to the SDK's SensitiveWordDetector for a given component name and level, then
 * converts each reported word and its index pair into a WordSpan.
 */
package com.nd.android.esc.censor

import com.nd.android.censorsdk.SensitiveWordDetector
import com.nd.android.censorsdk.bean.SensitiveCheckResult
import com.nd.android.esc.CheckResult
import com.nd.android.esc.WordSpan
import java.util.Collections

class NdSensitiveWordCensor(
    val cmpName: String,
    val level: String
) : ICensor {

    override fun check(target: String): CheckResult {
        val result = checkBySdk(cmpName, level, target)
        // Index [0] is taken as start and [1] as end; a null list gives an empty span list.
        val list = result.censorWordAndIndexList?.map {
            WordSpan(
                start = it.censorWordIndex[0],
                end = it.censorWordIndex[1],
                word = it.censorWord
            )
        } ?: Collections.emptyList()

        // A hit means a non-null, non-empty word list, so spans is never empty past this point.
        if (!result.hasSensitiveWord()) return CheckResult(false)
        return CheckResult(
            hasSensitiveWord = true,
            needToMark = result.needTipWhenCheckSensitive,
            spans = list
        )
    }

    fun checkBySdk(
        cmpName: String,
        level: String,
        content: String
    ): SensitiveCheckResult = SensitiveWordDetector.checkSensitiveWord(cmpName, level, content)

    private fun SensitiveCheckResult.hasSensitiveWord() = !censorWordAndIndexList.isNullOrEmpty()
}
