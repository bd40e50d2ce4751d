/*
 * Holds one process-wide SQLite helper for select_history.db and hands out ORMLite DAOs per entity
 * class. The first createDao call for a class builds its table config, creates the table if
 * missing and caches the resulting DAO. Later calls return the cached DAO until close drops the
 * helper and empties the cache.
 */
package com.nd.sdp.nduc.selector.db;

import android.content.Context;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbManager {
    private static final String DB_NAME = "select_history.db";
    private static final int DB_VERSION = 1;
    private static volatile DbManager instance;
    private DbHelper dbHelper;
    /**
     * A ConcurrentHashMap lets callers on different threads read and write the cache without extra
     * locking.
     */
    private Map<Class, RuntimeExceptionDao> mCacheRuntimeDao;

    private DbManager(Context context) {
        this.mCacheRuntimeDao = new ConcurrentHashMap();
        this.dbHelper = new DbHelper(context, DB_NAME, DB_VERSION);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked lazy creation; the static field is volatile so readers see a fully built
     * instance, and the inner null check under the class lock keeps one instance per process.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the singleton
                    // does not hold on to an activity.
                    instance = new DbManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public RuntimeExceptionDao createDao(Class entityClass) throws SQLException {
        // A cache hit does no database work at all; on a miss the config, the table creation and
        // the DAO build run, and the result is stored.
        RuntimeExceptionDao runtimeExceptionDao = this.mCacheRuntimeDao.get(entityClass);
        if (null == runtimeExceptionDao) {
            ConnectionSource connectionSource = this.dbHelper.getConnectionSource();
            DatabaseTableConfig databaseTableConfig = DatabaseTableConfigUtil.fromClass(connectionSource, entityClass);
            // The table is created before the DAO is built, so the first query on a fresh database
            // finds it; createTableIfNotExists makes repeat runs harmless.
            TableUtils.createTableIfNotExists(connectionSource, databaseTableConfig);
            runtimeExceptionDao = RuntimeExceptionDao.createDao(connectionSource, databaseTableConfig);
            this.mCacheRuntimeDao.put(entityClass, runtimeExceptionDao);
        }

        return runtimeExceptionDao;
    }

    /**
     * Clearing the cache makes the next createDao for each class build a new DAO; the static
     * instance is not reset, so getInstance keeps returning this object.
     */
    public void close() {
        this.dbHelper.close();
        this.mCacheRuntimeDao.clear();
    }
}
