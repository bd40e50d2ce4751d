/*
 * Holds three bundle key strings for note data. NOTE_ID's value "id" is the same text as
 * CmpConstants.Param.ID.
 */
package com.nd.ele.android.exp.main.common.keys;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ExpBundleKey {
    public static final String NOTE_ID = "id";
    public static final String NOTE_CONTENT = "content";
    public static final String NOTE_OTHER_DATA = "other_data";

    public ExpBundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
