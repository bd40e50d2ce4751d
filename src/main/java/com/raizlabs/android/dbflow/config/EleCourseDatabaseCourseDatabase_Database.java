/*
 * Registers the CourseDatabase schema with DBFlow. The constructor maps ten course model classes
 * to this definition in the shared holder and gives each a snake_case table-name key and a row
 * adapter. It adds container adapters for the VR, video and document progress tables. No
 * migrations are queued, although the declared version is 36. The overrides describe a disk-backed
 * database with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.android.elearning.course.data.db.EleCourseDatabase;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule;
import com.nd.hy.android.elearning.course.data.model.CourseActionRule_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseDocProgress_Container;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.elearning.course.data.model.CourseInfo_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.CourseTimer_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress_Container;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Adapter;
import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Container;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * This is used to describe and hold all tables within {@link com.nd.hy.android.elearning.course.data.db.EleCourseDatabase}
 */
public final class EleCourseDatabaseCourseDatabase_Database extends DatabaseDefinition {

    /**
     * Every class mapped to this definition also needs a models entry, a table-name key and an
     * adapter below; otherwise modelAdapters has no entry for it.
     */
    public EleCourseDatabaseCourseDatabase_Database(DatabaseHolder holder) {
        // Begin Adapter assignments
        holder.putDatabaseForTable(CourseQueryItem.class, this);
        holder.putDatabaseForTable(CourseCatalog.class, this);
        holder.putDatabaseForTable(CourseVRProgress.class, this);
        holder.putDatabaseForTable(CourseUserDisplayItem.class, this);
        holder.putDatabaseForTable(CourseVideoProgress.class, this);
        holder.putDatabaseForTable(CourseActionRule.class, this);
        holder.putDatabaseForTable(CourseTimer.class, this);
        holder.putDatabaseForTable(CourseUserItem.class, this);
        holder.putDatabaseForTable(CourseInfo.class, this);
        holder.putDatabaseForTable(CourseDocProgress.class, this);



        // No migrationMap entries are added here, unlike in the download and training databases.
        models.add(CourseQueryItem.class);

        // The lookup key course_query_list points to CourseQueryItem, so name-based lookups must
        // use this key, not the class name.
        modelTableNames.put("course_query_list", CourseQueryItem.class);
        modelAdapters.put(CourseQueryItem.class, new CourseQueryItem_Adapter(holder, this)) ;


        models.add(CourseCatalog.class);

        modelTableNames.put("course_catalog", CourseCatalog.class);
        modelAdapters.put(CourseCatalog.class, new CourseCatalog_Adapter(holder, this)) ;


        models.add(CourseVRProgress.class);

        modelTableNames.put("course_vr_progress", CourseVRProgress.class);
        modelAdapters.put(CourseVRProgress.class, new CourseVRProgress_Adapter(holder, this)) ;
        // First of three container adapters; the video and document progress tables get one too,
        // while the other seven tables have only a row adapter.
        modelContainerAdapters.put(CourseVRProgress.class, new CourseVRProgress_Container(holder, this));


        models.add(CourseUserDisplayItem.class);

        modelTableNames.put("course_user_display_list", CourseUserDisplayItem.class);
        modelAdapters.put(CourseUserDisplayItem.class, new CourseUserDisplayItem_Adapter(holder, this)) ;


        models.add(CourseVideoProgress.class);

        modelTableNames.put("course_video_progress", CourseVideoProgress.class);
        modelAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Adapter(holder, this)) ;
        // Video progress, like VR and document progress, can also be handled through a model
        // container.
        modelContainerAdapters.put(CourseVideoProgress.class, new CourseVideoProgress_Container(holder, this));


        models.add(CourseActionRule.class);

        modelTableNames.put("course_action_rule", CourseActionRule.class);
        modelAdapters.put(CourseActionRule.class, new CourseActionRule_Adapter(holder, this)) ;


        models.add(CourseTimer.class);

        // Timers are keyed as course_timer and have a row adapter only.
        modelTableNames.put("course_timer", CourseTimer.class);
        modelAdapters.put(CourseTimer.class, new CourseTimer_Adapter(holder, this)) ;


        models.add(CourseUserItem.class);

        modelTableNames.put("course_user_list", CourseUserItem.class);
        // CourseUserItem is keyed as course_user_list, separate from course_user_display_list
        // above.
        modelAdapters.put(CourseUserItem.class, new CourseUserItem_Adapter(holder, this)) ;


        models.add(CourseInfo.class);

        modelTableNames.put("course_info", CourseInfo.class);
        modelAdapters.put(CourseInfo.class, new CourseInfo_Adapter(holder, this)) ;


        models.add(CourseDocProgress.class);

        modelTableNames.put("course_doc_progress", CourseDocProgress.class);
        modelAdapters.put(CourseDocProgress.class, new CourseDocProgress_Adapter(holder, this)) ;
        // Last registration: ten tables in all, matching the ten holder calls above.
        modelContainerAdapters.put(CourseDocProgress.class, new CourseDocProgress_Container(holder, this));

        // End Adapter assignments

        if (false) System.out.println(ImAppFix.class);;
    }
    
    @Override
    public final Class getAssociatedDatabaseClassFile() {

        // Returns the annotated EleCourseDatabase class this definition describes.
        return EleCourseDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        // Foreign-key support is reported off.
        return false;
    }

    @Override
    public final boolean isInMemory() {
        // Kept on disk rather than in memory.
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        // Backups are reported disabled.
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        // Consistency checks are reported disabled.
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        // No migrationMap key exists for 36 or any lower version.
        return 36;
    }

    @Override
    public final String getDatabaseName() {
        // DBFlow uses this name for the database, which differs from the class name
        // EleCourseDatabase.
        return "CourseDatabase";
    }
}
