/*
 * Opens the SQLite database and creates ORMLite daos on demand instead of creating tables in
 * onCreate. createDao builds a table config from an entity class and can rename the table. It
 * drops four tag-related columns unless the "com.nd.social3.orgs" component enables
 * support_tags_search. It then creates the table if it is missing and caches the dao per class.
 * onUpgrade does nothing, so a version change never alters existing tables. close() empties the
 * cache so daos bound to the closed connection source are not handed out again.
 */
package com.nd.social3.org.internal.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库Database
 *
 */
public final class Database extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "Database";

    /**
     * Keyed only by entity class, not by table name.
     */
    private Map<Class, RuntimeExceptionDao> mCacheRuntimeDao = new ConcurrentHashMap<>();

    public Database(Context context, String databaseName, int databaseVersion) {
        this(context, databaseName, null, databaseVersion);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Database(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion) {
        super(context, databaseName, cursorFactory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // 用RuntimeExceptionDao统一，保证createDao中创建表的合法性
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        ;
    }

    @SuppressWarnings("unchecked")
    public RuntimeExceptionDao createDao(Class clazz) throws SQLException {
        return createDao(clazz, null);
    }

    @SuppressWarnings("unchecked")
    public RuntimeExceptionDao createDao(Class clazz, String tableName) throws SQLException {
        if (clazz == null) {
            throw new NullPointerException("Class can not be null.");
        }

        // A cache hit returns the first dao built for this class. A later call with a different
        // tableName still gets that first table.
        RuntimeExceptionDao dao = mCacheRuntimeDao.get(clazz);
        if (dao == null) {
            try {
                ConnectionSource connectionSource = getConnectionSource();
                DatabaseTableConfig config = DatabaseTableConfigUtil.fromClass(connectionSource, clazz);
                // A null, empty or whitespace-only name keeps the table name derived from the
                // class.
                if (tableName != null && !"".equals(tableName.trim())) {
                    config.setTableName(tableName);
                }

                boolean support = support();
                if (!support) {
                    List<DatabaseFieldConfig> configList = config.getFieldConfigs();
                    List<DatabaseFieldConfig> dealConfigList = new ArrayList<>(8);
                    String columnName;
                    // Matching fields are collected first and removed after the loop, because
                    // removing them while iterating configList would throw
                    // ConcurrentModificationException.
                    for (DatabaseFieldConfig fieldConfig : configList) {
                        columnName = fieldConfig.getColumnName();
                        if ("org_id".equals(columnName) || "level".equals(columnName) || "child_user_update".equals(columnName) || "child_node_update".equals(columnName)) {
                            dealConfigList.add(fieldConfig);
                        }
                    }

                    configList.removeAll(dealConfigList);
                }
                // An existing table is left as it is. Columns are neither added nor dropped if the
                // support flag changes later.
                TableUtils.createTableIfNotExists(connectionSource, config);
                dao = RuntimeExceptionDao.createDao(connectionSource, config);
                if (dao != null) {
                    mCacheRuntimeDao.put(clazz, dao);
                }
            } catch (Exception e) {
                // Every failure, including runtime exceptions from ORMLite, reaches callers as a
                // checked SQLException.
                throw new SQLException(e);
            }
        }

        return dao;
    }

    @Override
    public void close() {
        super.close();
        // The cache is cleared after the helper closes, so the next createDao builds a fresh dao
        // against a new connection source.
        mCacheRuntimeDao.clear();
    }

    /**
     * 是否支持了标签搜索功能
     *
     * @return true/false
     */
    private boolean support() {
        IConfigBean configBean;
        ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.social3.orgs");
        // Stays false when the component is not registered, has no config bean, or lacks the
        // property.
        boolean supportTags = false;
        if (componentBase != null) {
            configBean = componentBase.getComponentConfigBean();
            if (configBean != null) {
                supportTags = configBean.getPropertyBool("support_tags_search", false);
            }
        }
        return supportTags;
    }

}
