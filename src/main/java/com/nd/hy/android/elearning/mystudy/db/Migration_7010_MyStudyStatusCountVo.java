/*
 * Upgrades the MyStudyStatusCountVo table at database version 7010 by adding an INTEGER
 * studying_require_course_count column. The name comes from the generated
 * MyStudyStatusCountVo_Table. A database stored at 6010 runs this step but skips the 6010 one it
 * already has.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 数据库升级
 */
@Migration(version = 7010, database = EleMyStudyDatabase.class)
public class Migration_7010_MyStudyStatusCountVo extends AlterTableMigration<MyStudyStatusCountVo> {
    public Migration_7010_MyStudyStatusCountVo(Class<MyStudyStatusCountVo> table) {
        super(table);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * addColumn queues the statement, and AlterTableMigration executes it during migrate against
     * the MyStudyStatusCountVo table.
     */
    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, MyStudyStatusCountVo_Table.studying_require_course_count.getNameAlias().getQuery());
    }
}
