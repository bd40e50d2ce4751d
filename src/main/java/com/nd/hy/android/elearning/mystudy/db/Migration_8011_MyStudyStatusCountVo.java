/*
 * Adds an INTEGER column at database version 8011. Its name is read from
 * PagerResultUserStudyUnitVo_Table.id, and it goes onto the table this AlterTableMigration is
 * bound to. It is the highest migration version below NEW_DB_VERSION_CODE 8016, so a database
 * stored at 8011 or higher skips it.
 */
package com.nd.hy.android.elearning.mystudy.db;

import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 数据库升级 增加 id 字段
 */
@Migration(version = 8011, database = EleMyStudyDatabase.class)
public class Migration_8011_MyStudyStatusCountVo extends AlterTableMigration<MyStudyStatusCountVo> {
    public Migration_8011_MyStudyStatusCountVo(Class<MyStudyStatusCountVo> table) {
        super(table);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The column name is resolved through getNameAlias().getQuery() on the generated id property
     * rather than written as a literal.
     */
    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, PagerResultUserStudyUnitVo_Table.id.getNameAlias().getQuery());
    }
}
