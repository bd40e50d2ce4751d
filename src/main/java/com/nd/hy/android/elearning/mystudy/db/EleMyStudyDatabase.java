/*
 * Declares the DBFlow database named "MyStudyDatabase" and its schema version 8016. DBFlow
 * compares that version with the one stored on the device to decide which migrations to run.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = EleMyStudyDatabase.NAME,
        version = EleMyStudyDatabase.NEW_DB_VERSION_CODE)
public class EleMyStudyDatabase {
    public static final String NAME = "MyStudyDatabase";

    @Deprecated
    public static final int VERSION = 3122;

    /**
     * This must be at least as large as every migration version, up to 8011, or the later
     * migrations never run.
     */
    public static final int NEW_DB_VERSION_CODE = 8016;

    public EleMyStudyDatabase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
