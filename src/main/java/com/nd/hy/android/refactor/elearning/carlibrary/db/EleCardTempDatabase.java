/*
 * Holds the name and schema version constants for the card template database.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.db;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EleCardTempDatabase {

    public static final String NAME = "eleCardTempDatabase";

    public static final int VERSION = 1;

    public EleCardTempDatabase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
