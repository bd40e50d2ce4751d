package com.nd.android.coresdk.message.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.repair.RepairTools;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.common.tools.RxUtils;
import com.nd.android.coresdk.common.tools.SystemAndAppInfoUtil;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteManager;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.common.utils.storage.StorageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

@Keep
public class MessageTableChecker {

    private static final String KEY_LAST_CHECK_VERSION = "KEY_LAST_CHECK_VERSION"; // int
    public static final String KEY_NEED_REPAIR_DB = "KEY_NEED_REPAIR_DB";   // long value=当前消息补全时长

    public static final String KEY_COPY_BROKEN_DB = "KEY_COPY_BROKEN_DB";   // int value=1,拷到用户db；其他值，拷到默认db

    public MessageTableChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true only when a nonzero flag was pending. The flag is cleared last, after both
     * completion settings are written.
     */
    public static boolean repair() {
        boolean ret = false;
        long oldCompleteDuration = IMSharedPreferenceUtils.getLong(KEY_NEED_REPAIR_DB, 0L);
        if (oldCompleteDuration != 0) {
            LogProxy.d("DB_REPAIR", "repair");
            RepairTools.startRepair();
            //把消息补全的时长设回来
            IMSharedPreferenceUtils.saveLong("COMPLETE_DURATION", oldCompleteDuration);
            //让消息补全从头开始
            IMSharedPreferenceUtils.saveLong("maxInboxIdLastTime", 0);
            IMSharedPreferenceUtils.saveLong(KEY_NEED_REPAIR_DB, 0);
            ret = true;
        }
        return ret;
    }

    /**
     * 模拟测试
     * |--1、拷回备份db文件
     * |--2、删除当前db，以求触发拷贝备份db文件
     */
    public static void QATest() {
        // Any positive value triggers a single test run: the key is reset to 0 whether or not the
        // copy succeeds.
        int v = IMSharedPreferenceUtils.getInt(KEY_COPY_BROKEN_DB, 0);
        if (v > 0) {
            LogProxy.d("DB_REPAIR", "QA TEST");
            if (copyBrokenDb(v)) {
                Context context = IMSDKGlobalVariable.getContext();
                if (v == 1) {
                    File file = context.getDatabasePath(IMSDKGlobalVariable.getDefaultDbName());
                    IMDbUtils.deleteDbFile(file);
                }

                // Setting the checked version to 0 makes the next integrityCheck run again for the
                // current version code.
                IMSharedPreferenceUtils.saveInt(KEY_LAST_CHECK_VERSION, 0);
            }

            IMSharedPreferenceUtils.saveInt(KEY_COPY_BROKEN_DB, 0);
        }

    }

    /**
     * Returns before the check finishes, because the check itself runs on an IO thread. A matching
     * stored version code skips it entirely.
     */
    public static void integrityCheck(@NonNull SQLiteDatabase db) {
        int lastCheckVersion = IMSharedPreferenceUtils.getInt(KEY_LAST_CHECK_VERSION, 0);
        final int nowVersion = SystemAndAppInfoUtil.getAppVersionCode(IMSDKGlobalVariable.getContext());
        if (nowVersion == lastCheckVersion) {
            LogProxy.d("DB_REPAIR", "integrityCheck:already checked by same version code:" + nowVersion);
            return;
        }

        //启动子线程，进行检测
        final SQLiteDatabase checkDb = db;
        RxUtils.runOnIo(new RxUtils.RxIOAction() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                startCheck(nowVersion, checkDb);
            }
        });
    }

    /**
     * Rows are read until the first one equal to "ok" (ignoring case); every other row is joined
     * into sb with commas. A non-empty sb counts as corruption.
     */
    private static void startCheck(int nowVersion, @NonNull SQLiteDatabase db) {
        LogProxy.d("DB_REPAIR", "start integrity_check");
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder("");
            cursor = PlutoSqliteInstrumentation.rawQuery(db, "pragma integrity_check", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String result = cursor.getString(0);
                    if ("ok".equalsIgnoreCase(result)) {
                        break;
                    }

                    sb.append(result).append(",");
                }
            }

            if (!TextUtils.isEmpty(sb.toString())) {
                String errorInfo = "integrity_check failed for user:"
                        + IMSDKGlobalVariable.getCurrentUri()
                        + ",error:" + sb.toString();
                LogProxy.e("DB_REPAIR", errorInfo);
                ErrorUtils.uploadError("coresdk-impl", 1, errorInfo);

                //开启修复标记
                setRepairFlag(getCompleteDuration(db));
            }

            //无论是否成功，下次都不再检查
            IMSharedPreferenceUtils.saveInt(KEY_LAST_CHECK_VERSION, nowVersion);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
    }

    /**
     * Marks the global database-error state and stores the duration; repair() acts on any nonzero
     * stored value.
     */
    public static void setRepairFlag(long completeDuration) {
        LogProxy.d("DB_REPAIR", "setRepairFlag:" + completeDuration);
        IMSDKGlobalVariable.setDbError(true);
        IMSharedPreferenceUtils.saveLong(KEY_NEED_REPAIR_DB, completeDuration);
    }

    /**
     * Type 1 targets the current user's database, any other type the default one. The target is
     * deleted and overwritten only when the sd-card check passes and cache/broken exists and is
     * non-empty; the method returns whether the copy succeeded.
     */
    private static boolean copyBrokenDb(int type) {
        boolean isOk = false;
        File f;
        if (type == 1) {
            f = IMSDKGlobalVariable.getContext().getDatabasePath(IMSDKGlobalVariable.getCurrentUri());
        } else {
            f = IMSDKGlobalVariable.getContext().getDatabasePath(IMSDKGlobalVariable.getDefaultDbName());
        }
        try {
            if (StorageUtils.isSdCardExist()) {
                String fileName = "broken";
                String path = getPath(fileName);
                if (!TextUtils.isEmpty(path)) {
                    File out = new File(path);
                    if (out.exists()
                            && out.length() > 0) {
                        IMDbUtils.deleteDbFile(f);
                        LogProxy.d("DB_REPAIR", "broken db copied");
                        isOk = IMFileUtils.copyFile(path, f.getAbsolutePath());
                    } else {
                        LogProxy.e("DB_REPAIR", "file not exists: " + path);
                    }
                }
            } else {
                LogProxy.e("DB_REPAIR", "sd card not found");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isOk;
    }

    /**
     * Returns the path of fileName inside the cache directory, or an empty string when there
     * is no context or the lookup fails.
     */
    private static String getPath(String fileName) {
        Context context = IMSDKGlobalVariable.getContext();
        if (null != context) {
            String sd = "";
            try {
                sd = new File(context.getCacheDir(), fileName).getAbsolutePath();
            } catch (Throwable t) {
            }
            return sd;
        }
        return "";
    }

    /**
     * The time column keeps seconds in its upper 32 bits, so time >> 32 gives seconds; for example
     * 1000L << 32 gives 1000. The duration is now in seconds minus the oldest message's seconds,
     * clamped to MIN_COMPLETE_DURATION..MAX_COMPLETE_DURATION. An empty table makes getLong throw,
     * which is caught, leaving the oldest time at 0 before clamping.
     */
    private static long getCompleteDuration(SQLiteDatabase db) {
        Cursor cursor = null;
        long oldTimeMillisecond = 0;//最早的消息时间点（秒）
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(db, "select " + "time" + " from " + "messages" + " order by " + "time" + " asc limit 1", null);
            if (cursor != null) {
                cursor.moveToFirst();
                long time = cursor.getLong(0);
                //time右移32位得到秒级时间
                oldTimeMillisecond = time >> (32);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        long now = System.currentTimeMillis() / 1000;
        long completeDuration = now - oldTimeMillisecond;
        if (completeDuration < MessageCompleteManager.MIN_COMPLETE_DURATION) {
            completeDuration = MessageCompleteManager.MIN_COMPLETE_DURATION;
        } else if (completeDuration > MessageCompleteManager.MAX_COMPLETE_DURATION) {
            completeDuration = MessageCompleteManager.MAX_COMPLETE_DURATION;
        }
        return completeDuration;
    }


}
