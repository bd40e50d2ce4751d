/*
 * Holds the name and the schema version 2 of the plugin database, and defines the table migration
 * for PluginExtendInfo. The migration adds two TEXT columns, updateTime and oldPackageName, to
 * that table.
 */
package com.nd.sdp.replugin.host.wrapper.internal.repo;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.bean.PluginExtendInfo;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class NDRepluginDatabase {

    public static final String NAME = "NDRepluginDatabase";

    public static final int VERSION = 2;

    public NDRepluginDatabase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class Migration extends AlterTableMigration<PluginExtendInfo> {

        public Migration(Class<PluginExtendInfo> table) {
            super(table);
            LogX.logInfo("TAG_REPLUGIN_WRAPPER", " Database Migration class init");
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onPreMigrate() {
            LogX.logInfo("TAG_REPLUGIN_WRAPPER", "will do Database Migration");
            // addColumn only queues the columns here; AlterTableMigration issues the ALTER TABLE
            // statements when the migration itself runs.
            addColumn(SQLiteType.TEXT, "updateTime");
            addColumn(SQLiteType.TEXT, "oldPackageName");
        }

        @Override
        public void onPostMigrate() {
            super.onPostMigrate();
            LogX.logInfo("TAG_REPLUGIN_WRAPPER", "Database migration finished");
        }
    }

}
