package com.nd.sdp.nduc.selector.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * 选择器历史记录的数据库。表由 {@link DbManager#createDao(Class)} 按实体按需创建，这里不建表；
 * 升级时不迁移旧数据。
 */
public class DbHelper extends OrmLiteSqliteOpenHelper {

    public DbHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
