/*
 * Finds every non-overlapping occurrence of each word in the content and returns them as WordSpan
 * ranges, grouped by word in the collection's iteration order.
 */
package com.nd.android.esc.censor

import com.nd.android.esc.WordSpan

object CheckHelper {
    fun checkWithWords(
        words: Collection<String>,
        content: String
    ): List<WordSpan> {
        val list = arrayListOf<WordSpan>()
        words.forEach { word ->
            // an empty word would match at the same position forever
            if (word.isEmpty()) return@forEach
            var index = content.indexOf(word, 0)
            while (index >= 0) {
                val end = index + word.length
                list.add(WordSpan(index, end, word))
                // The search resumes at end, so "aa" in "aaa" yields only [0,2).
                index = content.indexOf(word, end)
            }
        }
        return list
    }
}
