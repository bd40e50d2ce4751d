/*
 * Upgrades the EleStudyListInfo table at database version 362 by adding an INTEGER count column.
 * The name comes from the generated EleStudyListInfo_Table. Being the lowest migration version, it
 * runs only on databases whose stored version is below 362.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 增加count字段
 */
@Migration(version = 362, database = EleMyStudyDatabase.class)
public class Migration_362_EleStudyListInfo extends AlterTableMigration<EleStudyListInfo> {


    public Migration_362_EleStudyListInfo(Class<EleStudyListInfo> table) {
        super(table);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * addColumn only queues the ALTER TABLE statement, and AlterTableMigration runs it later
     * against the bound table.
     */
    @Override
    public void onPreMigrate() {

        addColumn(SQLiteType.INTEGER, EleStudyListInfo_Table.count.getNameAlias().getQuery());
    }
}
