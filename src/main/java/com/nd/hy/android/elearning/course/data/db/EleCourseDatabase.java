/*
 * Registers a DBFlow database through the annotation, taking its name and schema version from the
 * two constants.
 */
package com.nd.hy.android.elearning.course.data.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = EleCourseDatabase.NAME, version = EleCourseDatabase.VERSION)
public class EleCourseDatabase {

    public static final String NAME = "CourseDatabase";

    public static final int VERSION = 36;
}
