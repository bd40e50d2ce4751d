/*
 * Keeps process-wide static caches of OrmDatabaseHelper instances: one default helper, plus a map
 * of helpers keyed by the exact path or name string. initialize fills these caches.
 * getOrmDatabaseHelper creates a helper on a miss, using the context stored by setAppContext or
 * initialize. registerOrmClass forwards table registration to the chosen helper, and the
 * releaseResource methods clear helper registrations and drop cache entries. Every change to the
 * caches happens while holding the OrmHandler class lock, and mAppContext must be set before any
 * lazy creation.
 */
package com.nd.smartcan.frame.orm;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 数据库句柄管理器，所有使用SQLite的模块用到的数据库句柄从这里获取
 */
public final class OrmHandler {

    /**
     * volatile, so the unlocked null check in initialize sees a helper that another thread has
     * fully published.
     */
    private volatile static OrmDatabaseHelper sDefaultOrmDatabaseHelper = null;
    /**
     * Keyed by the string exactly as passed in, so names that differ only by surrounding spaces
     * get separate entries, even though getHelper trims them before opening.
     */
    private static Map<String, OrmDatabaseHelper> sOrmDatabaseHelperMap = new HashMap<String, OrmDatabaseHelper>();
    private static Context mAppContext;

    private OrmHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * application-context
     */
    public static void setAppContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("setAppContext 框架初始化OrmHandler发现参数context是null");
        }
        // Stores the application context rather than the given one, so this static field never
        // holds a shorter-lived context.
        mAppContext = context.getApplicationContext();
    }

    /**
     * 初始化数据库
     *
     * @param context ApplicationContext 对象
     * @param dbPathOrDbName  用户指定的数据库全路径或数据库名,如果为null或empty,则使用默认数据库
     */
    public static void initialize(Context context, String dbPathOrDbName) {
        // A null or whitespace-only argument selects the default database.
        boolean isUserDefaultDb = dbPathOrDbName == null || dbPathOrDbName.trim().length() == 0;
        OrmDatabaseHelper ormDatabaseHelper = null;
        // Double-checked: a default request whose helper is already built returns without locking;
        // named requests always take the lock and check the map inside it.
        if (!isUserDefaultDb || sDefaultOrmDatabaseHelper == null) {
            synchronized (OrmHandler.class) {
                // context is checked only inside the lock, so a null context passes silently when
                // the default helper already exists.
                if (context == null) {
                    throw new IllegalArgumentException("框架初始化OrmHandler发现参数context是null");
                }
                context = context.getApplicationContext();

                mAppContext = context;

                if (isUserDefaultDb) {

                    if (sDefaultOrmDatabaseHelper == null) {
                        sDefaultOrmDatabaseHelper = OrmDatabaseHelper.getHelper(context, null);
                    }
                } else {
                    // The lookup uses the original string, while getHelper receives the same
                    // string and trims it for opening.
                    ormDatabaseHelper = sOrmDatabaseHelperMap.get(dbPathOrDbName);
                    if (ormDatabaseHelper == null) {
                        ormDatabaseHelper = OrmDatabaseHelper.getHelper(context, dbPathOrDbName);
                        sOrmDatabaseHelperMap.put(dbPathOrDbName, ormDatabaseHelper);
                    }
                }
            }
        }
    }


    /**
     * 初始化默认数据库
     *
     * @param context ApplicationContext 对象
     */
    public static void initialize(Context context) {
        initialize(context, null);
    }

    @Deprecated
    public static void initialize(Context context, String dbPathOrDbName, boolean unused) {
        initialize(context, dbPathOrDbName);
    }

    /**
     * 获取默认数据库
     *
     * @return 默认数据库
     */
    public static OrmDatabaseHelper getOrmDatabaseHelper() {
        // Lazily builds the default helper from mAppContext; if neither setAppContext nor
        // initialize has run, initialize throws IllegalArgumentException for the null context. The
        // class lock is reentrant, so initialize can take it again here.
        synchronized (OrmHandler.class) {
            if (null == sDefaultOrmDatabaseHelper) {
                initialize(mAppContext);
            }

            return sDefaultOrmDatabaseHelper;
        }
    }

    /**
     * 获取指定数据库
     *
     * @param dbPathorName 目标数据库全路径与名称
     * @return 目标数据库
     */
    public static OrmDatabaseHelper getOrmDatabaseHelper(String dbPathorName) {
        OrmDatabaseHelper ormDatabaseHelper = null;

        synchronized (OrmHandler.class) {
            if (null != sOrmDatabaseHelperMap) {
                ormDatabaseHelper = sOrmDatabaseHelperMap.get(dbPathorName);
                if (null == ormDatabaseHelper) {
                    // A miss opens and caches the database under this name; a null or blank name
                    // instead goes to the default helper and adds no map entry, so null is
                    // returned.
                    initialize(mAppContext, dbPathorName);
                    ormDatabaseHelper = sOrmDatabaseHelperMap.get(dbPathorName);
                }
            }

        }

        return ormDatabaseHelper;
    }

    @Deprecated
    public static OrmDatabaseHelper getOrmDatabaseHelper(String dbPathorName, boolean unused) {
        return getOrmDatabaseHelper(dbPathorName);
    }

    /**
     * 注册默认数据库的ormClass
     *
     * @param wantRegisterOrmClass 想要注册的class
     */
    public static void registerOrmClass(Class<?> wantRegisterOrmClass) {
        synchronized (OrmHandler.class) {
            if (null == sDefaultOrmDatabaseHelper) {
                // Requires initialize to have built the default helper first; this path never
                // creates it lazily.
                throw new IllegalArgumentException("框架初始化OrmHandler还没有完成");
            }
            sDefaultOrmDatabaseHelper.registerOrmClass(wantRegisterOrmClass);
        }
    }

    @Deprecated
    public static void registerOrmClass(Class<?> wantRegisterOrmClass, String databaseName, boolean unused) {
       registerOrmClass(wantRegisterOrmClass, databaseName);
    }

    /**
     * 注册指定数据库的ormClass
     *
     * @param wantRegisterOrmClass 想要注册的class
     * @param databaseName         指定数据库
     */
    public static void registerOrmClass(Class<?> wantRegisterOrmClass, String databaseName) {

        synchronized (OrmHandler.class) {
            // Creates the named helper on a miss, so the exception below is reached only when
            // creation leaves no entry, as for a null or blank name.
            OrmDatabaseHelper ormDatabaseHelper = getOrmDatabaseHelper(databaseName);

            if (null == ormDatabaseHelper) {
                throw new IllegalArgumentException("没有找到数据库路径是" + databaseName + " 请确认依据成功初始化");
            }

            ormDatabaseHelper.registerOrmClass(wantRegisterOrmClass);
        }
    }

    @Deprecated
    public static void releaseResource(String dbPathorName, boolean unused) {
        releaseResource(dbPathorName);
    }

    public static void releaseResource(String dbPathorName) {
        synchronized (OrmHandler.class) {
            // Clears the helper's registered classes and drops it from the map; the helper is not
            // closed here.
            OrmDatabaseHelper ormDatabaseHelper = getOrmDatabaseHelper(dbPathorName);
            if (null != ormDatabaseHelper) {
                ormDatabaseHelper.releaseHelper();
                sOrmDatabaseHelperMap.remove(dbPathorName);
            }
        }
    }

    public static void releaseResourceAll() {
        synchronized (OrmHandler.class) {
            if (null != sOrmDatabaseHelperMap) {
                Set<String> keys = sOrmDatabaseHelperMap.keySet();
                if (null != keys && sOrmDatabaseHelperMap.size() > 0) {
                    // iterate over a copy, entries are removed from the map inside the loop
                    for (String key : new ArrayList<String>(keys)) {
                        // The default helper is not in this map, so it is left untouched;
                        // releaseResource() handles it.
                        OrmDatabaseHelper ormDatabaseHelper = sOrmDatabaseHelperMap.remove(key);
                        if (null != ormDatabaseHelper) {
                            ormDatabaseHelper.releaseHelper();
                        }
                    }
                }

            }

        }
    }

    /**
     * 释放数据库资源
     */
    public static void releaseResource() {
        synchronized (OrmHandler.class) {
            if (sDefaultOrmDatabaseHelper != null) {
                sDefaultOrmDatabaseHelper.releaseHelper();
            }

            // After this, the next getOrmDatabaseHelper() needs setAppContext or
            // initialize(context) again, since mAppContext is cleared as well, and
            // registerOrmClass(Class) throws until initialize runs.
            sDefaultOrmDatabaseHelper = null;
            mAppContext = null;

        }
    }

}
