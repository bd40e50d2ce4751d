/*
 * Keeps the signed-in account in a single-row SQLite table in its own database file, reached
 * through a lazily created DBHelper. Each public save, get and delete wraps the helper's writable
 * database in a fresh UcSQLiteDbImp and passes it to a static version. DBHelper reuses those
 * static versions to move an account out of the shared DbManager database when the file is first
 * created. save clears the table and writes one row flagged current_user = 1. It encrypts the
 * token fields when encryption yields non-empty strings and records that choice in is_encrypt. get
 * reads the flagged row back into a UCOCurrentUser with its MacToken, third-party platform and
 * associated user ids.
 */
package com.nd.smartcan.accountclient.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManagerConstant;
import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.accountclient.utils.DataEntryptionUtils;
import com.nd.smartcan.commons.util.database.ISQLiteDb;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * 当前登录用户数据层操作类
 */
public class CurrentUserDaoLocalImpl implements CurrentUserDao {
    private static final String TAG = "CurrentUserDaoLocalImpl";

    public CurrentUserDaoLocalImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取可写数据库
     */
    private ISQLiteDb getDb() {
        // A new wrapper is built on each call around the single shared helper, so every DAO call
        // uses the same database file.
        return new UcSQLiteDbImp(DBHelper.instance().getWritableDatabase());
    }

    @Override
    public void save(UCOCurrentUser currentUser) {
        save(getDb(), currentUser);
    }

    @Override
    public UCOCurrentUser get() {
        return get(getDb());
    }

    @Override
    public void delete(long uid) {
        delete(getDb(), uid);
    }

    /**
     * 保存当前登录用户信息
     * 
     * @param currentUser 当前登录用户信息
     */
    private static void save(ISQLiteDb db, UCOCurrentUser currentUser) {
        // A null user is ignored. A user whose getMacToken() is null throws here, because nothing
        // in this method catches it.
        if (currentUser != null) {
            // Clearing every row first keeps the table to one account, which get relies on when it
            // takes the first row flagged current_user = 1.
            db.delete(AccountInfoTable.TABLE_NAME, "", null);
            ContentValues values = new ContentValues();

            values.put(AccountInfoTable.COLUMN_ACCOUNT_ID, String.valueOf(currentUser.getUserId()));
            Date expireData = currentUser.getMacToken().getExpireAt();
            if (expireData == null) {
                expireData = new Date();
                // An unknown expiry is stored as now plus 86,400,000 ms, which is one day.
                expireData.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
            }
            values.put(AccountInfoTable.COLUMN_ACCESS_TOKEN_EXPIRES_AT,
                    UCManagerConstant.UC_TIME_FORMAT.format(expireData));
            //加密macKey,access_token,refresh_token字段
            String encryptMacKey = DataEntryptionUtils.encryptStr(currentUser.getMacToken().getMacKey());
            String encryptAccessToken = DataEntryptionUtils.encryptStr(currentUser.getMacToken().getAccessToken());
            String encryptRefreshToken = DataEntryptionUtils.encryptStr(currentUser.getMacToken().getRefreshToken());
            String encryptMacAlgorithm = DataEntryptionUtils.encryptStr(currentUser.getMacToken().getMacAlgorithm());
            // All four encrypted values must be non-empty for any of them to be stored encrypted.
            // Otherwise all four go in as given, so a row is never partly encrypted. is_encrypt
            // records 2 or 0, and get passes that value on.
            if (!TextUtils.isEmpty(encryptMacKey) && !TextUtils.isEmpty(encryptAccessToken)
                    && !TextUtils.isEmpty(encryptRefreshToken) && !TextUtils.isEmpty(encryptMacAlgorithm)) {
                values.put(AccountInfoTable.COLUMN_ACCESS_TOKEN, encryptAccessToken);
                values.put(AccountInfoTable.COLUMN_REFRESH_TOKEN, encryptRefreshToken);
                values.put(AccountInfoTable.COLUMN_MAC_KEY, encryptMacKey);
                values.put(AccountInfoTable.COLUMN_MAC_ALGORITHM, encryptMacAlgorithm);
                values.put(AccountInfoTable.COLUMN_IS_ENCRYPT, 2);
            } else {
                //加密失败，则插入原数据
                values.put(AccountInfoTable.COLUMN_ACCESS_TOKEN, currentUser.getMacToken().getAccessToken());
                values.put(AccountInfoTable.COLUMN_REFRESH_TOKEN, currentUser.getMacToken().getRefreshToken());
                values.put(AccountInfoTable.COLUMN_MAC_KEY, currentUser.getMacToken().getMacKey());
                values.put(AccountInfoTable.COLUMN_MAC_ALGORITHM, currentUser.getMacToken().getMacAlgorithm());
                values.put(AccountInfoTable.COLUMN_IS_ENCRYPT, 0);
            }

            
            // Falls back to the device clock when the token carries no server time.
            Date serviceDate = currentUser.getMacToken().getCurrentTime();
            if (serviceDate == null) {
                serviceDate = new Date();
                serviceDate.setTime(System.currentTimeMillis());
            }
            values.put(AccountInfoTable.COLUMN_SERVER_TIME, UCManagerConstant.UC_TIME_FORMAT.format(serviceDate));
            values.put(AccountInfoTable.COLUMN_LOGIN_TIME, currentUser.getLoginTime());
            // Marks the row that get selects; a row written without this flag would not be found
            // by get.
            values.put(AccountInfoTable.COLUMN_CURRENT_USER, 1);
            // Stored as text; get parses it back with 0L supplied as the fallback value.
            values.put(AccountInfoTable.COLUMN_PASSPORT_ID, String.valueOf(currentUser.getPassportId()));
            if (currentUser.getThirdLoginParam() != null) {
                // 第三方平台类型
                values.put(AccountInfoTable.COLUMN_PLATFORM_TYPE, currentUser.getThirdLoginParam().getPlatformType());
            }
            // Associated user ids are joined with commas, so ids 12 and 34 become "12,34". An
            // absent or empty list leaves the column at its empty default.
            if (currentUser.getAssociateUsers() != null && !currentUser.getAssociateUsers().isEmpty()) {
                // 拼接关联账号
                String items = TextUtils.join(",", currentUser.getAssociateUsers());
                values.put(AccountInfoTable.COLUMN_USER_ITEMS, items);
            }
            db.insert(AccountInfoTable.TABLE_NAME, null, values);
        }
    }

    /**
     * 获取已登录用户信息
     * 
     * @return 有已登录用户返回其信息，否则返回空
     **/
    protected static UCOCurrentUser get(ISQLiteDb db) {
        // Static, and called both through get() and by DBHelper.onCreate with the older DbManager
        // database. Returns null when there is no cursor or no flagged row. A non-numeric
        // account_id makes Long.parseLong throw out of this method.
        UCOCurrentUser currentUser = null;
        String selection = AccountInfoTable.COLUMN_CURRENT_USER + "=?";
        String[] selectionArgs = new String[] { "1" };
        // A null projection reads every column, and the fields below are then looked up by name,
        // including is_encrypt, tp_platform_type, user_items and passport_id.
        Cursor c = db.query(AccountInfoTable.TABLE_NAME, null, selection, selectionArgs, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                String accountId = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_ACCOUNT_ID));
                String accessToken = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_ACCESS_TOKEN));

                String accessTokenExpiresAt = c
                        .getString(c.getColumnIndex(AccountInfoTable.COLUMN_ACCESS_TOKEN_EXPIRES_AT));

                String refreshToken = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_REFRESH_TOKEN));

                // is_encrypt goes only to setMacKey along with the key. The access token, refresh
                // token and algorithm are handed to the token as stored.
                int isEncrypt = c.getInt(c.getColumnIndex(AccountInfoTable.COLUMN_IS_ENCRYPT));

                String macKey = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_MAC_KEY));

                String macAlgorithm = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_MAC_ALGORITHM));

                String serverTime = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_SERVER_TIME));

                long loginTime = c.getLong(c.getColumnIndex(AccountInfoTable.COLUMN_LOGIN_TIME));

                String thirdPlatformType = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_PLATFORM_TYPE));

                String userItems = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_USER_ITEMS));
                String passportId = c.getString(c.getColumnIndex(AccountInfoTable.COLUMN_PASSPORT_ID));

                long uid = Long.parseLong(accountId);
                currentUser = new UCOCurrentUser(uid);

                MacToken token = new MacToken();
                token.setAccessToken(accessToken);
                // A bad expiry string also skips the server time, because both parses share this
                // try. The failure is logged and the token is kept.
                try {
                    token.setExpireAt(UCManagerConstant.UC_TIME_FORMAT.parse(accessTokenExpiresAt));
                    token.setCurrentTime(UCManagerConstant.UC_TIME_FORMAT.parse(serverTime));
                } catch (ParseException e) {
                    Logger.w(TAG, e.getMessage());
                }
                token.setRefreshToken(refreshToken);
                token.setMacKey(macKey, isEncrypt);
                token.setMacAlgorithm(macAlgorithm);
                currentUser.setMacToken(token);
                currentUser.setLoginTime(loginTime);
                // Parses the stored passport id text with 0L supplied as the fallback value.
                currentUser.setPassportId(StringUtils.parseStringToLong(passportId, 0L));
                // A platform type is restored only when one was stored. The rebuilt
                // ThirdLoginParam carries only that type.
                if (!TextUtils.isEmpty(thirdPlatformType)) {
                    ThirdLoginParam loginParam = new ThirdLoginParam.LoginParamBuilder().setPlatFormType(
                            thirdPlatformType).build();
                    currentUser.setTPLoginParam(loginParam);
                }
                if (!TextUtils.isEmpty(userItems)) {
                    // Each comma-separated entry is parsed on its own. A non-numeric entry is
                    // logged and skipped, so "12,x,34" restores ids 12 and 34.
                    String[] users = TextUtils.split(userItems, ",");
                    for (String str : users) {
                        try {
                            long associateUserId = Long.parseLong(str);
                            currentUser.getAssociateUsers().add(associateUserId);
                        } catch (NumberFormatException e) {
                            Logger.w(TAG, e.getMessage());
                        }
                    }
                }
                LogHandler.i(TAG, "recover login user success === ");
            }
            // The cursor is closed whether or not a row was found.
            PlutoSqliteInstrumentation.cursorClose(c);
        }

        return currentUser;
    }

    /**
     * 根据指定uid清空信息，如果uid无效，则不做任何删除信息
     * 
     * @param uid 待删除用户UID
     */
    private static void delete(ISQLiteDb db, long uid) {
        // Deletes by account_id matched as text. If no row has that id, nothing is removed.
        String selection = AccountInfoTable.COLUMN_ACCOUNT_ID + "=?";
        String[] selectionArgs = new String[] { String.valueOf(uid) };
        db.delete(AccountInfoTable.TABLE_NAME, selection, selectionArgs);
    }

    // ========================== 存储数据表及表操作
    // start============================
    /**
     * 认证信息存储数据表
     */
    static final class AccountInfoTable {
        /**
         * Holds only table and column names. The private constructor prevents instances.
         */
        private AccountInfoTable() {
        }

        /** 表名 */
        static final String TABLE_NAME = "account_info";
        /** 创建表语句 */
        static final String TABLE_CREATE = "CREATE TABLE account_info (\n"
                                            + "account_id text not null default '',\n"
                                            + "access_token text not null default '',\n"
                                            + "access_token_expires_at text not null default '',\n"
                                            + "refresh_token text not null default '',\n"
                                            + "mac_key text not null default '',\n"
                                            + "mac_algorithm text not null default '',\n"
                                            + "server_time text not null default '',\n"
                                            + "tp_app_key text not null default '',\n"
                                            + "tp_flag text not null default '',\n"
                                            + "tp_redirect_url text not null default '',\n"
                                            + "tp_open_id text not null default '',\n"
                                            + "tp_access_token text not null default '',\n"
                                            + "tp_expire_in BIGINT not null default 0,\n"
                                            + "tp_nick_name text not null default '',\n"
                                            + "tp_platform_type text not null default '',\n"
                                            + "login_time INTEGER not null default 0,\n"
                                            + "current_user INTEGER not null default 0,\n"
                                            + "is_encrypt INTEGER not null default 0,\n"
                                            + "passport_id text not null default '0',\n"
                                            + "user_items text not null default '');";
        /**
         * These column names are shared with CurrentUserDaoContentProviderImpl, which uses them as
         * projection and value keys for the provider.
         */
        public static final String COLUMN_ACCOUNT_ID = "account_id";
        public static final String COLUMN_ACCESS_TOKEN = "access_token";
        public static final String COLUMN_ACCESS_TOKEN_EXPIRES_AT = "access_token_expires_at";
        public static final String COLUMN_REFRESH_TOKEN = "refresh_token";
        public static final String COLUMN_MAC_KEY = "mac_key";
        public static final String COLUMN_MAC_ALGORITHM = "mac_algorithm";
        public static final String COLUMN_SERVER_TIME = "server_time";
        
        /**
         * Of the tp_ columns in TABLE_CREATE, this class reads and writes only the platform type.
         */
        public static final String COLUMN_PLATFORM_TYPE = "tp_platform_type";
        
        public static final String COLUMN_LOGIN_TIME = "login_time";
        public static final String COLUMN_CURRENT_USER = "current_user";
        public static final String COLUMN_IS_ENCRYPT = "is_encrypt";
        public static final String COLUMN_PASSPORT_ID = "passport_id";
        public static final String COLUMN_USER_ITEMS = "user_items";
    }

    // ========================== 存储数据表及表操作
    // end==============================
    public static class DBHelper extends SQLiteOpenHelper {
        protected static final String _DBName = "UcAccount.db";
        /**
         * Version 2 is the schema that includes passport_id, and onUpgrade brings version-1 files
         * up to it.
         */
        private static final int _DBVersion = 2;
        private static DBHelper mInstance = null;

        /**
         * Lazily creates the one helper with the application context. It checks again inside the
         * class lock so that concurrent first calls build only one instance.
         */
        private static DBHelper instance() {
            if (mInstance == null) {
                synchronized (DBHelper.class) {
                    if (mInstance == null) {
                        mInstance = new DBHelper(AppContextUtils.getContext());
                    }
                }
            }
            return mInstance;
        }

        public DBHelper(Context context) {
            super(context, _DBName, null, _DBVersion);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates the table first, because the move that follows saves into it. The move reads
            // the account from the shared DbManager database with the same get, saves it here,
            // then clears the old table. Any failure in the move is only logged, and the new table
            // remains.
            PlutoSqliteInstrumentation.execSQL(db, AccountInfoTable.TABLE_CREATE);
            //处理从旧表导入新表
            try {
                UCOCurrentUser currentUser = CurrentUserDaoLocalImpl.get(DbManager.instance().getDb());
                if (currentUser != null) {
                    CurrentUserDaoLocalImpl.save(new UcSQLiteDbImp(db), currentUser);
                    DbManager.instance().getDb().delete(AccountInfoTable.TABLE_NAME, "", null);
                }
            } catch (Exception e) {
                Logger.w(TAG, "尝试导入旧帐号信息库失败，不影响应用正常运行：" + e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs only for an upgrade to version 2 from version 1 or lower. A fresh file already
            // gets passport_id from TABLE_CREATE. Existing rows receive '0', which get parses to
            // 0.
            if (newVersion == 2 && oldVersion <= 1) {
                // 新增passport_id字段
                PlutoSqliteInstrumentation.execSQL(db,  "alter table " + AccountInfoTable.TABLE_NAME + " add "
                        + AccountInfoTable.COLUMN_PASSPORT_ID + " text not null default '0';");
            }
        }
    }
}
