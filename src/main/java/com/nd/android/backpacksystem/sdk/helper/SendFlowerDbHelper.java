/*
 * ORMLite open helper for the same database file and version as DBHelper, kept as one process-wide
 * instance on the application context. On a fresh file it creates the SendFlowerData table through
 * ORMLite and also the item_type table. Upgrades go to DbUtil.onUpgrade, the same path DBHelper
 * uses. getDao hands out one cached SendFlowerData DAO, and close resets both the DAO and the
 * singleton so the next getInstance builds a fresh helper.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.sql.SQLException;

public final class SendFlowerDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = "FlowerSqlLiteHelper";
    /**
     * Created lazily by getDao under the class lock and cleared by close.
     */
    private Dao<SendFlowerData, Integer> mFlowerDataDao;
    private static volatile SendFlowerDbHelper sInstance;

    // flower数据表
    public static final String TABLE_NAME = "t_flower_data";
    public static final String TABLE_COLUMN_FAILED = "failed";
    // from userid
    public static final String TABLE_COLUMN_FROM_ID = "fuid";
    // 是否生日
    public static final String TABLE_COLUMN_IS_BIRTH = "is_birth";
    // 向to userid的发送日期
    public static final String TABLE_COLUMN_LAST_TIME = "last_time";
    // 已经发了userid的数量
    public static final String TABLE_COLUMN_AMOUNT = "amount";
    // 状态
    public static final String TABLE_COLUMN_STATUS = "status";
    // to userid
    public static final String TABLE_COLUMN_TO_ID = "tuid";

    // 生日
    public static final String TABLE_COLUMN_BIRTH = "birth";


    /**
     * Raw-SQL form of the flower table, used through DbUtil on DBHelper's create and upgrade
     * paths. id is the autoincrement key.
     */
    public static final String CREATE_FLOWER_DATA = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TABLE_COLUMN_FAILED
            + " INTEGER, "
            + TABLE_COLUMN_FROM_ID
            + " VARCHAR, "
            + TABLE_COLUMN_IS_BIRTH
            + " INTEGER, "
            + TABLE_COLUMN_LAST_TIME
            + " VARCHAR, "
            + TABLE_COLUMN_AMOUNT
            + " INTEGER, "
            + TABLE_COLUMN_STATUS
            + " INTEGER, "
            + TABLE_COLUMN_TO_ID + " VARCHAR, " + TABLE_COLUMN_BIRTH + " NVARCHAR )";
    /**
     * Resolves to DROP INDEX t_flower_data_status_idx. All four names follow the pattern
     * table_column_idx and are dropped only during upgrades from versions 4 to 6.
     */
    public static final String DROP_INDEX_STATUS = "DROP INDEX " + TABLE_NAME + "_"
            + TABLE_COLUMN_STATUS + "_idx";
    public static final String DROP_INDEX_FAILED = "DROP INDEX " + TABLE_NAME + "_"
            + TABLE_COLUMN_FAILED + "_idx";
    public static final String DROP_INDEX_FUID = "DROP INDEX " + TABLE_NAME + "_"
            + TABLE_COLUMN_FROM_ID + "_idx";
    public static final String DROP_INDEX_TUID = "DROP INDEX " + TABLE_NAME + "_"
            + TABLE_COLUMN_TO_ID + "_idx";


    /**
     * Resolves to CREATE INDEX IF NOT EXISTS t_flower_data_mul_index ON t_flower_data
     * (fuid,tuid,failed,status), so running it again on create or upgrade does nothing if the
     * index exists.
     */
    public static final String CREATE_MUL_INDEX = "CREATE INDEX IF NOT EXISTS " + TABLE_NAME + "_mul_index ON "
            + TABLE_NAME + " (" + TABLE_COLUMN_FROM_ID + "," + TABLE_COLUMN_TO_ID + "," + TABLE_COLUMN_FAILED + "," + TABLE_COLUMN_STATUS
            + ")";


    private SendFlowerDbHelper(Context context) {
        // Passes the plain DB_NAME to OrmLiteSqliteOpenHelper, unlike DBHelper, which resolves a
        // path first.
        super(context, DBHelper.DB_NAME, null, DBHelper.VERSION);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked lazy singleton on the application context. sInstance is volatile.
     */
    public static SendFlowerDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (SendFlowerDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new SendFlowerDbHelper(AppFactory.instance().getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Here ORMLite creates the flower table from SendFlowerData, not from
            // CREATE_FLOWER_DATA. SendFlowerData has no tuid, failed or status column, so the
            // composite index cannot be built on this table.
            TableUtils.createTableIfNotExists(connectionSource, SendFlowerData.class);

            // item_type is created alongside, so a file first opened by this helper has both
            // tables.
            DbUtil.createItemTypeTable(sqLiteDatabase);
        } catch (SQLException e) {
          Logger.e(TAG, "创建表失败:" + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        // connectionSource is unused; the same version rules as in DBHelper apply.
        DbUtil.onUpgrade(database, oldVersion, newVersion);
    }

    public Dao<SendFlowerData, Integer> getDao() throws SQLException {
        // Uses the same class lock as getInstance, so concurrent callers share one DAO instead of
        // each creating one.
        synchronized (SendFlowerDbHelper.class) {

            if (mFlowerDataDao == null) {
                mFlowerDataDao = getDao(SendFlowerData.class);
            }
            return mFlowerDataDao;
        }
    }

    @Override
    public void close() {
        // After close, sInstance is null, so the next getInstance creates a new helper. References
        // to this instance obtained earlier point to a closed helper.
        super.close();
        sInstance = null;
        mFlowerDataDao = null;
    }
}
