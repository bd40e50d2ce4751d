/*
 * Opens SQLite databases through ORMLite and creates or updates tables for annotated classes on
 * demand. getHelper chooses between two kinds of database. The shared default database has a
 * per-process name and its helper comes from OpenHelperManager. A database at a caller-given path
 * or name gets a new helper instance. registerOrmClass runs the table upgrade only the first time
 * this helper sees a class, remembered in haveRegister, then returns a DAO; releaseHelper forgets
 * those classes so the next registration upgrades again. Schema work goes through
 * DatabaseTableUtils, while onCreate and onUpgrade are empty.
 */
package com.nd.smartcan.frame.orm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.helper.UploadExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.BootStorageUtil;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.orm.ormutil.AnnotationUtils;
import com.nd.smartcan.frame.orm.ormutil.DatabaseTableUtils;
import com.nd.smartcan.frame.orm.ormutil.OrmHelper;
import com.nd.smartcan.frame.orm.ormutil.SQLiteMaster;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLite数据库工具类
 */
public final class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    private static final String DATABASE_NAME_PREFIX = "smartcanOrmAutoCreate";
    private static final String DATABASE_NAME_SUFFIX = ".db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Not final: getHelper overwrites it with the per-process name before OpenHelperManager builds
     * the default helper, because that helper's constructor reads this field, so the assignment
     * must stay ahead of the getHelper call.
     */
    private static String DATABASE_NAME = DATABASE_NAME_PREFIX + DATABASE_NAME_SUFFIX;
    /**
     * Per-instance record of classes whose tables were already created or upgraded; only the
     * presence of a key is checked, never the Boolean value.
     */
    private Map<Class<?>,Boolean> haveRegister = new HashMap<Class<?>,Boolean>();// 已建表或更新过表结构的类
    /** True for helpers created with a given path; close() then releases their own connection. */
    private boolean ownsConnection = false;

    /**
     * 使用默认数据库名创建
     * @param context
     */
    public OrmDatabaseHelper(Context context) {
        // The constructor OpenHelperManager invokes for the default database; it leaves
        // ownsConnection false, so close() does not close this shared connection.
        super(BootStorageUtil.getStorageContext(context), DATABASE_NAME, null, DATABASE_VERSION);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 使用指定的数据库路径或名称创建
     * @param context
     * @param dbPath  数据库的路径
     */
    public OrmDatabaseHelper(Context context, String dbPath) {
        // Used by getHelper for a caller-given database; the context passed in is already the
        // storage context obtained in getHelper.
        super(context, dbPath, null, DATABASE_VERSION);
        ownsConnection = true;
    }

    @SuppressLint("Recycle")
	@Override
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
    }

    /**
     * 获取数据库帮助类
     *
     * @param context 传入的context
     * @param dbPathOrDbName  用户指定的数据库全路径或数据库名,如果为null或empty,则采用自动创建的数据库名(支持进程隔离)
     * @return 数据库帮助类
     */
    public static OrmDatabaseHelper getHelper(Context context, String dbPathOrDbName) {
        // The else branch trims the argument, so it must be non-null whenever OrmHelper does not
        // treat it as the default name.
        boolean isUserDefaultDb = OrmHelper.checkIsUseDefaultDbName(dbPathOrDbName);
        Logger.d(TAG, "当前dbName ：" + dbPathOrDbName+",是否使用默认数据库：" + isUserDefaultDb);
        OrmDatabaseHelper ormDatabaseHelper;

        if (isUserDefaultDb) {
            Logger.d("BootStorageUtil","OrmDatabaseHelper getHelper");
            DATABASE_NAME = getDefaultDbName(context);
            // The BootStorageUtil move runs before the storage context is taken and before any
            // helper opens this database.
            BootStorageUtil.moveDatabaseFrom(context, DATABASE_NAME);
            context = BootStorageUtil.getStorageContext(context);
            // OpenHelperManager keeps one shared helper instance for this class, so repeated
            // default calls reuse it instead of building another.
            ormDatabaseHelper = OpenHelperManager.getHelper(context.getApplicationContext(), OrmDatabaseHelper.class);
        } else {
            Logger.d("BootStorageUtil","OrmDatabaseHelper getHelper");
            BootStorageUtil.moveDatabaseFrom(context, dbPathOrDbName.trim());
            context = BootStorageUtil.getStorageContext(context);
            // Each call on this branch builds a new helper; OrmHandler keeps these in a map per
            // name.
            ormDatabaseHelper = new OrmDatabaseHelper(context, dbPathOrDbName.trim());
        }

        // Creates the SQLiteMaster DAO before the helper is returned, so that DAO exists for every
        // helper handed out.
        ormDatabaseHelper.getDaoHandler(SQLiteMaster.class);
        return ormDatabaseHelper;
    }
    
    @Deprecated
    public static OrmDatabaseHelper getHelper(Context context, String dbPathOrDbName, boolean unused) {
        return getHelper(context, dbPathOrDbName);
    }
    

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource,
                          int oldVer, int newVer) {
    }

    /**
     * Only clears the record of registered classes; the database stays open.
     */
    public void releaseHelper() {
    	logWatch(TAG, " releaseHelper()");
        if( null != haveRegister) {
            haveRegister.clear();
        }
    }

    @Override
    public void close() {
    	logWatch(TAG, " close()");
        // Only path-based helpers are closed here; the default helper is shared through
        // OpenHelperManager and its connection is left open.
        if (ownsConnection) {
            super.close();
        }
    }

    
    /**
     * Logs the stack trace of whoever called releaseHelper or close and uploads it through
     * UploadExceptionUtils with a message taken from JsSdkError; any exception raised while doing
     * so is logged and swallowed, so release and close still run.
     */
    private static void logWatch(String logTag, String tag) {
        try {
        	Logger.w(logTag, "暂时增加日志，用于排查异常，排查后移除相关代码 " + tag);
            String appStatus = Log.getStackTraceString(new Throwable());
            Logger.w(logTag, appStatus);
            JsSdkError errorCode = JsSdkError.getInstance();
            String errorMsg = errorCode.getCode(1017);
            UploadExceptionUtils.uploadException("mafgradle", errorMsg, appStatus, new Exception(), null, null, null);

        } catch (Exception e) {
        	Logger.e(logTag, e.getMessage());
        }
    }
    
    private <D extends RuntimeExceptionDao<T, ?>, T> D getDaoHandler(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        D dao = (D) getRuntimeExceptionDao(clazz);
        return dao;
    }

    public <D extends RuntimeExceptionDao<T, ?>, T> D registerOrmClass(
            Class<T> wantRegisterOrmClass) {
        // Logs and returns null for a null class or one without table annotations, so callers must
        // check the result.
        if (null == wantRegisterOrmClass
                || !AnnotationUtils.classHasAnnotations(wantRegisterOrmClass)) {
            Logger.e("OrmDao", "当前的类没有相应的数据库表注解或者为空");
            return null;
        }

        // The upgrade runs once per class per helper until releaseHelper; the class is recorded
        // even if createOrUpdateTable logged an SQLException, so it is not retried before then.
        if(!haveRegister.containsKey(wantRegisterOrmClass)) {
            createOrUpdateTable(wantRegisterOrmClass);
            haveRegister.put(wantRegisterOrmClass, true);
        }
        return getDaoHandler(wantRegisterOrmClass);
    }


    /**
     * 通过对应的Class<?>列表来执行相应的表的创建或更新
     */
    private void createOrUpdateTable(List<Class<?>> mClassList) {

        if (mClassList != null) {
            for (Class<?> element : mClassList) {
                try {
                    DatabaseTableUtils.upgradeTable(getWritableDatabase(),
                            getConnectionSource(),
                            element);
                } catch (SQLException e) {
                    Logger.e(TAG, "createOrUpdateTable error " + e.getMessage());
                }
            }
        }
    }

    /**
     * 通过对应的Class<?>来执行相应的表的创建或更新
     *
     * @param mClass 对应的Class<?>对象
     */
    private void createOrUpdateTable(Class<?> mClass) {
        // A null class is ignored; an SQLException is logged and not rethrown.
        if (mClass != null) {
            try {
                DatabaseTableUtils.upgradeTable(getWritableDatabase(),
                        getConnectionSource(),
                        mClass);
            } catch (SQLException e) {
                Logger.e(TAG, "createOrUpdateTable 单个 error " + e.getMessage());
            }
        }
    }
    
    /**
     * 获取默认数据库名称；非主进程时在名称中加入进程名以区分
     * 
     * @param context 
     * @return DBName
     */
    private static String getDefaultDbName(Context context) {
        // Example: package com.example.app running in process com.example.app:push becomes push
        // and then smartcanOrmAutoCreate_push.db; a process name without that prefix, such as
        // com.example.app.remote, only loses its dots, giving
        // smartcanOrmAutoCreate_comexampleappremote.db.
        String curProcessName = Tools.getCurProcessName(context);
        String pkgName = context.getPackageName();
        if ((curProcessName != null) && (!TextUtils.equals(curProcessName, pkgName))) {
            if (curProcessName.startsWith(pkgName + ":")) {
                curProcessName = curProcessName.replace(pkgName + ":", "");
            }
            curProcessName = curProcessName.replace(".", "");
            curProcessName = DATABASE_NAME_PREFIX + '_'+ curProcessName + DATABASE_NAME_SUFFIX;
        } else {
            // Covers the main process or an unknown process name, and reuses the current static
            // DATABASE_NAME, which starts as smartcanOrmAutoCreate.db.
            curProcessName = DATABASE_NAME;
        }
        
        return curProcessName;
    }
    
    
    
}
