/*
 * Defines the name and schema version of the study task database, plus a migration on the
 * UserSubTaskVo table that adds a text column for study_detail.
 */
package nd.sdp.elearning.studytasks.db;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.module.UserSubTaskVo_Table;

/**
 *
 * 定义学习任务数据库信息
 */
public class EleTaskDatabase {

    public static final String NAME = "eleTaskDatabase";

    public static final int VERSION = 4;

    public EleTaskDatabase() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class Migration extends AlterTableMigration<UserSubTaskVo> {

        public Migration(Class<UserSubTaskVo> table) {
            super(table);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * The column name is taken from the generated UserSubTaskVo_Table property instead of a
         * literal, so it stays aligned with the mapped field.
         */
        @Override
        public void onPreMigrate() {
            // 新增 study_detail 列
            addColumn(SQLiteType.TEXT, UserSubTaskVo_Table.study_detail.getNameAlias().name());
        }
    }
}
