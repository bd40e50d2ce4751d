package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The file collection database (one file per path: the tenant, entity and transmit tables), shared
 * by the services opened on the same path.
 */
public class CommonDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final Map<String, CommonDatabaseHelper> sHelpers = new HashMap<>();

    private RuntimeExceptionDao<CommonDbEntity, Long> mEntityExDao;
    private RuntimeExceptionDao<TenantInfoEntity, Long> mTenantExDao;
    private RuntimeExceptionDao<UploadEntity, Long> mTransmitExDao;

    private CommonDatabaseHelper(Context pContext, String pFilePath) {
        super(pContext, pFilePath, null, DATABASE_VERSION);
    }

    public static synchronized CommonDatabaseHelper getHelper(Context pContext, String pFilePath) {
        CommonDatabaseHelper helper = sHelpers.get(pFilePath);
        if (helper == null) {
            helper = new CommonDatabaseHelper(pContext.getApplicationContext(), pFilePath);
            sHelpers.put(pFilePath, helper);
        }
        return helper;
    }

    /** Closes every open database (on log-out: the next user opens his own file). */
    public static synchronized void clear() {
        for (CommonDatabaseHelper helper : sHelpers.values()) {
            helper.close();
        }
        sHelpers.clear();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, TenantInfoEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, CommonDbEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, UploadEntity.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public synchronized RuntimeExceptionDao<CommonDbEntity, Long> getEntityExDao() {
        if (mEntityExDao == null) {
            mEntityExDao = getRuntimeExceptionDao(CommonDbEntity.class);
        }
        return mEntityExDao;
    }

    public synchronized RuntimeExceptionDao<TenantInfoEntity, Long> getTenantExDao() {
        if (mTenantExDao == null) {
            mTenantExDao = getRuntimeExceptionDao(TenantInfoEntity.class);
        }
        return mTenantExDao;
    }

    public synchronized RuntimeExceptionDao<UploadEntity, Long> getTransmitExDao() {
        if (mTransmitExDao == null) {
            mTransmitExDao = getRuntimeExceptionDao(UploadEntity.class);
        }
        return mTransmitExDao;
    }
}
