/*
 * Registers the ETrainCertificationDatabase schema with DBFlow. The constructor ties six training
 * model classes to this definition in the shared holder and lists them with their table names and
 * row adapters. It queues two migrations under version 6, and no table gets a container adapter.
 * The overrides describe a disk-backed database named ETrainCertificationDatabase at version 6,
 * with foreign keys, backups and consistency checks off.
 */
package com.raizlabs.android.dbflow.config;

import com.nd.hy.e.train.certification.data.db.ETrainCertificationDatabase;
import com.nd.hy.e.train.certification.data.db.migration.Migration_6_TrainCourse;
import com.nd.hy.e.train.certification.data.db.migration.Migration_6_TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.model.TrainActionRule_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainCourse_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainInfoItem;
import com.nd.hy.e.train.certification.data.model.TrainInfoItem_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam_Adapter;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainProgress_Adapter;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;

/**
 * This is used to describe and hold all tables within {@link com.nd.hy.e.train.certification.data.db.ETrainCertificationDatabase}
 */
public final class ETrainCertificationDatabaseETrainCertificationDatabase_Database extends DatabaseDefinition {

    /**
     * Adding a table means updating four places together: the holder mapping, the models list, the
     * table-name map and the adapter map.
     */
    public ETrainCertificationDatabaseETrainCertificationDatabase_Database(DatabaseHolder holder) {
        // Begin Adapter assignments
        holder.putDatabaseForTable(TrainInfoItem.class, this);
        holder.putDatabaseForTable(TrainActionRule.class, this);
        holder.putDatabaseForTable(TrainProgress.class, this);
        holder.putDatabaseForTable(TrainIntroExam.class, this);
        holder.putDatabaseForTable(TrainCourse.class, this);
        holder.putDatabaseForTable(TrainInfoIntro.class, this);


        // One list under key 6 holds both migrations, which are added in order: progress first,
        // then course.
        migrationMap.put(6, new ArrayList<Migration>());

        // Each migration is constructed with the model class it targets, TrainProgress here and
        // TrainCourse next.
        migrationMap.get(6)
                .add(new Migration_6_TrainProgress(TrainProgress.class));    
        migrationMap.get(6)
                .add(new Migration_6_TrainCourse(TrainCourse.class));
        models.add(TrainInfoItem.class);

        // Table-name keys here equal the simple class names, unlike the snake_case keys of the
        // course database.
        modelTableNames.put("TrainInfoItem", TrainInfoItem.class);
        modelAdapters.put(TrainInfoItem.class, new TrainInfoItem_Adapter(holder, this)) ;


        models.add(TrainActionRule.class);

        modelTableNames.put("TrainActionRule", TrainActionRule.class);
        modelAdapters.put(TrainActionRule.class, new TrainActionRule_Adapter(holder, this)) ;


        models.add(TrainProgress.class);

        modelTableNames.put("TrainProgress", TrainProgress.class);
        modelAdapters.put(TrainProgress.class, new TrainProgress_Adapter(holder, this)) ;


        models.add(TrainIntroExam.class);

        modelTableNames.put("TrainIntroExam", TrainIntroExam.class);
        modelAdapters.put(TrainIntroExam.class, new TrainIntroExam_Adapter(holder, this)) ;


        models.add(TrainCourse.class);

        modelTableNames.put("TrainCourse", TrainCourse.class);
        modelAdapters.put(TrainCourse.class, new TrainCourse_Adapter(holder, this)) ;


        models.add(TrainInfoIntro.class);

        modelTableNames.put("TrainInfoIntro", TrainInfoIntro.class);
        // TrainInfoIntro closes the six-table list; no container adapters are registered in this
        // database.
        modelAdapters.put(TrainInfoIntro.class, new TrainInfoIntro_Adapter(holder, this)) ;

        // End Adapter assignments

        if (false) System.out.println(ImAppFix.class);;
    }
    
    @Override
    public final Class getAssociatedDatabaseClassFile() {

        // Returns the annotated ETrainCertificationDatabase class this definition describes.
        return ETrainCertificationDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        // Foreign-key support is reported off.
        return false;
    }

    @Override
    public final boolean isInMemory() {
        // False means the database is kept on disk under the name below, not in memory.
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
        // Same number as the migrationMap key used in the constructor.
        return 6;
    }

    @Override
    public final String getDatabaseName() {
        // DBFlow opens the database under this name, which matches the class name here.
        return "ETrainCertificationDatabase";
    }
}
