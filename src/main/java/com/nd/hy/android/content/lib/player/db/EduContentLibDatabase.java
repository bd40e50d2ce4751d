/*
 * Holds the name and schema version constants that identify the content library's local database.
 */
package com.nd.hy.android.content.lib.player.db;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EduContentLibDatabase {

    public static final String NAME = "EduContentLibDatabase";

    public static final int VERSION = 1;

    public EduContentLibDatabase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
