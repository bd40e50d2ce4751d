/*
 * Upgrades the EleContinueStudyInfo table at database version 3121 by adding a TEXT column for
 * display_name. The column name is taken from the generated EleContinueStudyInfo_Table, so it
 * follows the model field. DBFlow runs this only when the stored version is below 3121 and the
 * target version is at least 3121.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 增加display_name字段
 */
@Migration(version = 3121, database = EleMyStudyDatabase.class)
public class Migration_3121_EleContinueStudyInfo extends AlterTableMigration<EleContinueStudyInfo> {


    public Migration_3121_EleContinueStudyInfo(Class<EleContinueStudyInfo> table) {
        super(table);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The superclass step runs first, then the ADD COLUMN request is queued for DBFlow to run
     * during the migration itself.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, EleContinueStudyInfo_Table.display_name.getNameAlias().getQuery());
    }
}
