/*
 * One matched sensitive word, with its start and end offsets in the checked text.
 */
package com.nd.android.esc

data class WordSpan(val start: Int, val end: Int, val word: String)
