/*
 * Hands out a new SplitChineseWord on each call as the ISplitWord used for full-text tokenization.
 */
package com.nd.android.coresdk.message.db;

import com.nd.sdp.imapp.fix.ImAppFix;

/*
 * Provide split word for fts
 */
public final class SplitWordHelper {

    private SplitWordHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ISplitWord getSplitWord() {
        return new SplitChineseWord();
    }
}
