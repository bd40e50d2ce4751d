/*
 * Checks database locations given as strings, either a full path to a .db file in an existing
 * folder or a bare file name such as chat.db. checkIsUseDefaultDbName tries the full-path check
 * first and the bare-name check second, then decides whether the default name applies. It throws
 * when neither form fits. The methods are static and share no state, and the two checks just
 * return false on bad input.
 */
package com.nd.smartcan.frame.orm.ormutil;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

/**
 * 数据库的辅助类
 * 
 */
public final class OrmHelper {

    /**
     * 本类的Tag
     */
    private static final String TAG = "OrmHelper";

    /**
     * 工具类，构造方法设置为private
     */
    private OrmHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断自定义数据库是否有效
     * 
     * @param dbPath 数据库路径
     * @return 自定义数据库则为True，否则false
     */
    public static boolean checkValidity(String dbPath) {
        // Starts false and becomes true only when every check below passes; each earlier failure
        // logs a warning.
        boolean isValidity = false;
        if (dbPath == null || dbPath.trim().length() == 0) {
            Logger.w(TAG, "自定义数据库不能为null或者空串");
        } else {
            if (!dbPath.trim().endsWith(".db")) {
                Logger.w(TAG, "自定义数据库必须以.db结尾，这边不符合规范");
            } else {
                // For "/data/app/chat.db" the parent is "/data/app", which must already exist as a
                // directory; the file itself need not exist.
                File dbFile = new File(dbPath);
                File parentFile = dbFile.getParentFile();
                // getParentFile gives null for a bare name like "chat.db", so such input fails
                // here.
                if (parentFile == null || !(parentFile.exists()) || !(parentFile.isDirectory())) {
                    Logger.w(TAG, "自定义数据库文件父文件是一个null，或者父文件不存在，或者父文件不是一个文件夹");
                } else {
                    isValidity = true;
                }
            }
        }
        return isValidity;
    }

    /**
     * 判断自定义数据库名是否有效
     * 
     * @param dbName 数据库名称
     * @return 有效性
     */
    public static boolean checkValidityDbName(final String dbName) {
        boolean isValidity = false;
        if (TextUtils.isEmpty(dbName) || dbName.trim().length() == 0) {
            Logger.d(TAG, "dbPathOrDbName is null");
        } else {
            String tempDbName = dbName.trim();
            // Rejects names without the .db suffix, with a slash, or starting with a dot:
            // "chat.db" passes, while "dir/chat.db" and ".db" fail.
            if (!(tempDbName.endsWith(".db"))
                    || tempDbName.contains("/") || tempDbName.startsWith(".")) {
                return isValidity;
            }
            isValidity = true;
        }
        return isValidity;
    }

    /**
     * 判断数据库配置是否使用默认的数据库名称
     * 
     * @param dbPathOrDbName 自定义数据库
     * @return 如果为true，则使用默认的数据库名称，false则使用自定义数据库名称。
     */
    public static boolean checkIsUseDefaultDbName(String dbPathOrDbName) {
        // Returns true for empty input or a valid full path, false for a valid bare name, and
        // throws IllegalStateException otherwise.
        boolean isDefaultDbName = true;
        
        if (TextUtils.isEmpty(dbPathOrDbName) || dbPathOrDbName.trim().length() == 0) {
            Logger.w(TAG, "checkIsUseDefaultDbName dbPathOrDbName is null");
        } else {
            dbPathOrDbName = dbPathOrDbName.trim();
            // "chat.db" has no parent folder, so it fails this check, then passes the name check
            // below and yields false.
            boolean isPathValidity = OrmHelper.checkValidity(dbPathOrDbName);
            Logger.d(TAG, "当前dbPathOrDbName ：" + dbPathOrDbName + ",是否是完整路径：" + isPathValidity);
            if (isPathValidity) {
                // 完整路径，此类不适用与这边的初始化
                isDefaultDbName = isPathValidity;
            } else {

                // 如果不是完整路径，进行一下检测
                boolean isDbNameValidity = OrmHelper.checkValidityDbName(dbPathOrDbName);
                Logger.d(TAG, "数据库名称是否是有效的：" + isDbNameValidity);
                if (!isDbNameValidity) {
                    // 自定义的数据库不符合规范，抛出异常通知调用方
                    throw new IllegalStateException("自定义数据库必须以.db结尾,且只能传具体的数据库名称，类似xx.db，这边不符合规范");
                }
                // Reaching this line means the name check passed, so it always assigns false.
                isDefaultDbName = !isDbNameValidity;
            }
        }

        return isDefaultDbName;
    }
}
