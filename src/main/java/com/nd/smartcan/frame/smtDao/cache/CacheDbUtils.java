/*
 * Converts between record field names and SQLite column names by swapping '.' and "__", infers a
 * column type for each field of a record, and reads the list paging cursor from a request. Both
 * interceptors call getLastSeq, so saving a page and looking it up use the same lastSeq value.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.smtDao.DaoRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 数据库处理辅助工具类
 */
public final class CacheDbUtils {

    private static final String TAG = CacheDbUtils.class.getSimpleName();

    public CacheDbUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 返回 字段名与数据库类型的映射，其中'.'会转为"__"的形式
     *
     * @param record 整行数据
     * @param encrypts 加密的字段
     * @return 字段名与数据库类型的映射，record为null时返回null
     */
    public static Map<String, String> guessDict(Map<String, Object> record, Map<String, String> encrypts) {
        if (record == null) {
            Logger.w(TAG, "guessDict : param can not be null");
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        Set<String> keys = record.keySet();
        // A null or empty encrypts map skips the lookups entirely. A field named in encrypts is
        // typed varchar whatever its runtime value.
        boolean checkEncrypt = (encrypts != null && !encrypts.isEmpty());
        for (String key : keys) {
            if (checkEncrypt && encrypts.containsKey(key)) {
                result.put(toDbField(key), CacheConstants.COLUMN_TYPE_VARCHAR);
            } else {
                Object value = record.get(key);
                // Only exact Integer and Double values get numeric types; Long, Float, Boolean,
                // null and nested values fall to varchar. Example: {"a.b": 3, "c": 1.5, "d": 7L}
                // gives {"a__b": int, "c": double, "d": varchar}.
                if (value instanceof Integer) {
                    result.put(toDbField(key), CacheConstants.COLUMN_TYPE_INT);
                } else if (value instanceof Double) {
                    result.put(toDbField(key), CacheConstants.COLUMN_TYPE_DOUBLE);
                } else {
                    result.put(toDbField(key), CacheConstants.COLUMN_TYPE_VARCHAR);
                }
            }
        }
        return result;
    }

    /**
     * 返回 '.'转为"__"的形式(service.id--->service__id)
     *
     * @param originDbField 原字段名
     * @return 数据库字段名
     */
    public static String toDbField(String originDbField) {
        // The round trip with formDbField holds only for names without "__": "service.id" becomes
        // "service__id" and back, but a name already spelled "a__b" comes back as "a.b".
        return originDbField != null ? originDbField.replace(".", "__") : null;
    }

    /**
     * 返回 还原 "__"为'.'的形式(service__id--->service.id)
     *
     * @param dbField 数据库字段名
     * @return 原字段名
     */
    public static String formDbField(String dbField) {
        return dbField != null ? dbField.replace("__", ".") : null;
    }

    /**
     * Never returns null: a null request, null extendInfo or a missing entry all give "", the
     * first-page cursor.
     */
    public static @NonNull String getLastSeq(DaoRequest request) {
        String lastSeq = "";
        if (request != null && request.extendInfo() != null) {
            lastSeq = request.extendInfo().get(CacheConstants.kInfoFieldLastSeq);
            if (lastSeq == null) {
                lastSeq = "";
            }
        }
        return lastSeq;
    }

}
