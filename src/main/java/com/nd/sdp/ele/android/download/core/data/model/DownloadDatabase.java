package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * The download database (hy_download): tasks, their repositories and resources.
 */
@Database(name = DownloadDatabase.NAME, version = DownloadDatabase.VERSION)
public class DownloadDatabase {

    public static final String NAME = "hy_download";

    public static final int VERSION = 2;

    /** Version 2 adds the resource's md5 and content type. */
    public static class Migration2 extends AlterTableMigration<DownloadResource> {

        public Migration2(Class<DownloadResource> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "md5");
            addColumn(SQLiteType.TEXT, "contentType");
        }
    }
}
