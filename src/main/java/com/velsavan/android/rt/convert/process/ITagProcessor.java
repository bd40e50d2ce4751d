package com.velsavan.android.rt.convert.process;

import android.text.Spanned;

/**
 * Works on the whole text of a tag's kind: before the HTML is parsed and on the spans after.
 */
public interface ITagProcessor {
    String onPreProcess(String content);

    Spanned onSufProcess(Spanned spanned);
}
