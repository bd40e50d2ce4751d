package com.nd.android.weiboui;

import java.util.List;

/**
 * A view showing a microblog's (or comment's) text that can show its translation: it takes the
 * translation under one of the two names (the microblog view's onTranslated, the comment views'
 * onTranslateResult); each passes to the other unless the view takes it.
 */
public interface MicroblogItemView {

    /** The translation of the texts asked for, into the destination language. */
    default void onTranslated(String destination, List<CharSequence> translations) {
        onTranslateResult(destination, translations);
    }

    default void onTranslateResult(String destination, List<CharSequence> translations) {
        onTranslated(destination, translations);
    }
}
