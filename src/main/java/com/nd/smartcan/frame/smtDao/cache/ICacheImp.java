/*
 * Stores and reads cached API data in one SQLite database obtained from DbManager, whose name
 * always starts with "new_way_Dao_". Entity rows live in per-entity tables that carry fixed
 * bookkeeping columns (_cache_seq, _entity_id, _member_id, _key, _uniq_key, _last_update, _tick)
 * plus caller columns. List requests are rows in cp_list_request_mstr, and cp_list_requestd_det
 * links each request's req to cache_seq rows with a list_order; detail requests use
 * cp_detail_cache. Writes bind caller-prepared statements, encrypting flagged fields with the
 * member id and storing a per-column bitmask in _encrypt. Reads join through the link table,
 * decrypt by that bitmask and map "__" names back to dotted names. Expiry values are epoch
 * seconds: construction purges master rows that expired over thirty days ago, and a failed
 * decryption forces its request to expire.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.database.ExtendSQLiteDb;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datalayer.tools.DbUtil;
import com.nd.smartcan.frame.smtDao.DaoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ICacheImp implements ICache {

    private final String TAG = ICacheImp.class.getSimpleName();
    private final ExtendSQLiteDb db;
    /**
     * Used as is when the constructor gets a null or blank name; otherwise it is replaced by
     * "new_way_Dao_" plus the given name, e.g. "orders" becomes "new_way_Dao_orders".
     */
    private String dbName = "new_way_Dao_defaultNewDao_datalayer";

    /**
     *
     * 初始化cache
     * @param context 上下文回话
     * @param setDbName 需要创建表的数据库dbname
     */
    public ICacheImp(Context context, String setDbName) {
        // A name of only spaces keeps the default because trim() leaves it empty.
        if(setDbName != null && !setDbName.trim().isEmpty()) {
            this.dbName = "new_way_Dao_" + setDbName;
        }

        // Sets the application on SdkManager only when none is registered yet, taken from the
        // given context's application context.
        if(SdkManager.sharedManager().getApp() == null) {
            SdkManager.sharedManager().setApp((Application) context.getApplicationContext());
        }
        Map<String, Object> temp = new HashMap<>();
        temp.put("member_type", 1);
        this.db = DbManager.instance().getExtendDb(null, dbName, temp);
        // Runs at every construction with a null table name, so only expired master rows and their
        // link rows are removed; no entity table is touched because deleteUnUsedListCache is
        // skipped.
        doDeleteExpiredTempCache(db, null);
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Package-level access to the same handle every method here uses; callers sharing it see the
     * same database.
     */
    ExtendSQLiteDb getDb() {
        return db;
    }

    @Override
    public String getDbName() {
        return this.dbName;
    }


    @NonNull
    @Override
    public Map<String, String> getColumns(String tableName) {
        Map<String, String> columnsMap = new LinkedHashMap<>();

        // A name that DaoUtils treats as empty yields an empty map without querying.
        if(DaoUtils.isBusinessEmpty(tableName)) {
            return columnsMap;
        }

        Cursor cur = null;
        try {
            String sql = "PRAGMA table_info('" + tableName + "')";

            cur = db.rawQuery(sql, null);
            if(null != cur) {
                int nameIndex = cur.getColumnIndex("name");
                int typeIndex = cur.getColumnIndex("type");
                while(cur.moveToNext()) {
                    columnsMap.put(cur.getString(nameIndex), cur.getString(typeIndex));
                }
            }
        } catch(Exception e) {
            // Errors are logged and whatever columns were read so far are returned.
            Logger.w(TAG, tableName + "获取表详情错误 " + e.getMessage());
        } finally {
            if(cur != null) {
                PlutoSqliteInstrumentation.cursorClose(cur);
            }
        }

        return columnsMap;
    }

    @Override
    public boolean createCacheTable(String tableName, Map<String, String> columnsMap) {
        boolean isDone = false;
        // False is returned both for a blank name and for an existing table, so the result does
        // not tell an error apart from "already there".
        if(tableName == null || tableName.trim().isEmpty()) {
            Logger.w(TAG, "要创建的表名称是是空");
            return isDone;
        }

        boolean tableExist = existTable(tableName);
        if(tableExist) {
            Logger.w(TAG, "要创建的表已经存在，不用在创建");
            return isDone;
        }

        StringBuilder sql = new StringBuilder();
        // The fixed prefix ends in a comma so the loop can keep appending; _last_update defaults
        // to the local time and _cache_seq becomes the rowid used by link rows.
        sql.append(String.format("create table %1$s (_cache_seq INTEGER PRIMARY KEY AUTOINCREMENT ,_entity_id int not null default 0,_member_id varchar not null default 0,_key varchar not null default 0,_uniq_key varchar not null default 0,_last_update timestamp not null default (datetime('now', 'localtime')),_tick int not null default 0,", tableName));
        Set<String> keys = columnsMap.keySet();
        for(String key : keys) {
            // Bookkeeping names are skipped because they are already declared in the prefix and a
            // second definition would make the CREATE fail.
            if("_entity_id".equals(key) || "_member_id".equals(key) || "_key".equals(key)
                    || "_uniq_key".equals(key) || "_last_update".equals(key) || "_tick".equals(key)) {
                continue;
            }

            String value = columnsMap.get(key);
            // The type string is used verbatim, e.g. {"title":"varchar"} appends " title varchar
            // default null,".
            sql.append(String.format(Locale.getDefault(), " %1$s %2$s default null,", key, value));
        }
        // Removes the trailing comma, which is always present since the prefix ends with one; with
        // an empty columnsMap the table closes right after _tick.
        sql = new StringBuilder(sql.substring(0, sql.length() - 1));
        sql.append(")");

        Logger.d(TAG, sql.toString());
        db.execSQL(sql.toString());
        // Adds the non-unique lookup index "<table>_key" on (_entity_id,_key,_member_id); a
        // failure here propagates after the table already exists.
        createIndex(tableName);
        isDone = true;

        return isDone;
    }

    private void createIndex(String tableName) {
        String sql = "create index if not exists " + tableName + "_key on " + tableName + "(_entity_id,_key, _member_id)";
        Logger.d(TAG, sql);
        db.execSQL(sql);
    }

    @Override
    public boolean existTable(String tableName) {
        return DbManager.instance().existTable(db, tableName);
    }

    @Override
    public boolean updateMstrExpire(String request, long expire, String exName, String ns) {
        // The expire argument is relative seconds added to the current epoch second, e.g. 3600 at
        // now=1,000,000 stores 1,003,600; passing 0 stores now, which isDateExpire already counts
        // as expired.
        long now = System.currentTimeMillis() / 1000l;
        return updateMstrExpireValue(request, expire + now, exName, ns);
    }

    private boolean updateMstrExpireValue(String request, long expireSeconds, String exName, String ns) {
        boolean isDone = false;
        try {
            // Matches on request, api_name and api_ns only, so every member's master row for that
            // request gets the new value.
            String sql = "update cp_list_request_mstr set expire=" + expireSeconds + " where request=? and api_name=? and api_ns=?";
            db.execSQL(sql, new Object[]{String.valueOf(request), String.valueOf(exName), String.valueOf(ns)});
            isDone = true;
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return isDone;
    }

    @NonNull
    @Override
    public List<String> getTableColumns(String tableName) {
        List<String> column = new ArrayList<>();
        // Column names come back in table order, or an empty list when the table is missing.
        Map<String, String> cols = getColumns(tableName);
        if(cols.size() > 0) {
            column.addAll(cols.keySet());
        }

        return column;
    }

    @Override
    public boolean addTableColumns(String tableName, Map<String, String> fieldNames) {
        boolean isDone = false;
        if(tableName == null || tableName.trim().isEmpty()) {
            Logger.w(TAG, "要addTableColumns表名称是是空");
            return isDone;
        }

        boolean tableExist = existTable(tableName);
        if(!tableExist) {
            Logger.w(TAG, "表不存在，请先创建表 " + tableName);
            return false;
        }

        if(fieldNames == null || fieldNames.isEmpty()) {
            Logger.w(TAG, "要添加的字段是空");
            return false;
        }

        Map<String, String> cols = getColumns(tableName);
        boolean haveCheck = false;
        if(cols.size() > 0) {
            haveCheck = true;
        }

        Set<String> keys = fieldNames.keySet();
        StringBuilder sb = new StringBuilder();
        for(String key : keys) {
            // Columns already in the table are skipped, so calling this again with the same fields
            // adds nothing.
            if(haveCheck && cols.containsKey(key)) {
                Logger.i(TAG, tableName + "该表已经存在改字段 " + key);
                continue;
            }

            // One ALTER statement per column, each new column with default null; an execSQL error
            // is not caught here, so it propagates and leaves the earlier columns already added.
            sb.append("alter table ").append(tableName).append(" add ").append(key)
                    .append(" ").append(fieldNames.get(key)).append(" default null");
            Logger.i(TAG, sb.toString());
            db.execSQL(sb.toString());
            // Clears the builder so the next statement starts empty.
            sb.delete(0, sb.length());
        }

        // True even when every field already existed and nothing ran.
        isDone = true;

        return isDone;
    }

    @Override
    public boolean updateCacheData(String tableName, Map<String, Object> row, String memberId, int cacheSeq, String keyName, Map<String, String> encryptedFields, List<String> columnNames) {
        boolean isDone = false;
        try {
            // The cache key is the row's value under keyName; a missing value throws
            // NullPointerException, caught below so the method returns false.
            String key = row.get(keyName).toString();
            StringBuilder sql = new StringBuilder();
            sql.append(String.format(Locale.getDefault(), "update %1$s set _member_id=?,_key=?,", tableName));

            // Bookkeeping columns are removed so they are not assigned twice; this changes the
            // caller's map.
            row.remove("_cache_seq");
            row.remove("_member_id");
            row.remove("_key");
            row.remove("_uniq_key");
            // 属性值 加密处理
            Object[] values =  new Object[row.size() + 3];
            values[0] = String.valueOf(memberId);
            values[1] = key;
            int i = 0;
            int rowSize = row.size();
            Set<String> keys = row.keySet();
            for(String attr : keys) {
                // Dotted attribute names are stored as "__" columns, e.g. "user.name" becomes
                // "user__name".
                sql.append(toDbField(attr)).append("=?");
                Object v = row.get(attr);
                values[i + 2] = getEncryptData(encryptedFields, columnNames, attr, v, memberId);
                i++;
                // A comma goes between assignments but not after the last one.
                if(i != rowSize) {
                    sql.append(",");
                }
            }
            // Locale.US keeps the cacheSeq digits ASCII; the row is matched by its sequence and
            // its member id.
            sql.append(String.format(Locale.US, " where _cache_seq=%1$d and _member_id=?", cacheSeq));
            values[rowSize + 2] = String.valueOf(memberId);

            Logger.i(TAG, sql.toString());
            db.execSQL(sql.toString(), values);
            isDone = true;
        } catch(SQLiteException e) {
            Logger.w(TAG, "更新缓存数据执行sql语句出现问题，会重试" + e.getMessage());
            throw e;
        } catch(Exception e) {
            Logger.w(TAG, "注意同一个表的数据类型一定要一致。 " + e.getMessage());
        }
        return isDone;
    }

    @Override
    public boolean existCacheRecord(SQLiteStatement liststat, int entity_id, String cacheKey, String memberId) {
        // With a null statement the 9999 default stays, so the record is reported as existing.
        long statValue = 9999l;
        if(liststat != null) {
            // The statement must have three placeholders in the order entity id, cache key, member
            // id; any value above 0 means a record exists.
            liststat.bindLong(1, entity_id);
            liststat.bindString(2, cacheKey);
            liststat.bindString(3, memberId);
            statValue = liststat.simpleQueryForLong();
        }
        return statValue > 0;
    }

    @Override
    public long insertCacheRecord(SQLiteStatement liststat, List<String> columnNames, Map<String, Object> row, Map<String, String> encryptedFields, @NonNull Map<String, Object> allRowVirtualDetail, String memberId) {
        long cacheSeq = -1;
        try {
            // Values are bound in the key order of allRowVirtualDetail, so the statement's
            // placeholders must list the columns in that same order.
            int bindIndex = 1;
            Set<String> keys = allRowVirtualDetail.keySet();
            for(String k : keys) {
                Object v = row.get(k);
                if(v == null) {
                    // Missing bookkeeping values are bound as 0 or "0" rather than NULL because
                    // those columns are NOT NULL, and an explicit NULL would fail the insert
                    // despite the column default.
                    if("_entity_id".equals(k)) {
                        liststat.bindLong(bindIndex, 0L);
                    } else if("_member_id".equals(k)) {
                        liststat.bindLong(bindIndex, 0L);
                    } else if("_key".equals(k)) {
                        liststat.bindString(bindIndex, "0");
                    } else if("_tick".equals(k)) {
                        liststat.bindLong(bindIndex, 0L);
                    } else if("_uniq_key".equals(k)) {
                        liststat.bindString(bindIndex, "0");
                    } else {
                        liststat.bindNull(bindIndex);
                    }
                } else {
                    // Encryption may turn the value into Base64 text, or, for the _encrypt column,
                    // into the long bitmask.
                    v = getEncryptData(encryptedFields, columnNames, k, v, memberId);

                    // Long, Integer and Double are bound natively; any other type, e.g. a Boolean,
                    // is stored as its toString() text such as "true".
                    if(v instanceof Long) {
                        liststat.bindLong(bindIndex, (Long) v);
                    } else if(v instanceof Integer) {
                        liststat.bindLong(bindIndex, ((Integer) v).intValue());
                    } else if(v instanceof Double) {
                        liststat.bindDouble(bindIndex, (Double) v);
                    } else {
                        liststat.bindString(bindIndex, v.toString());
                    }
                }
                bindIndex++;
            }
            // executeInsert returns the new rowid, which is the _cache_seq of the row since that
            // column is the INTEGER PRIMARY KEY.
            cacheSeq = liststat.executeInsert();
        } catch(SQLiteException e) {
            Logger.w("dbInsertPer", "插入缓存数据执行sql语句出现问题，会重试" + e.getMessage());
            throw e;
        } catch(Exception e) {
            Logger.w("dbInsertPer", "注意同一个表的数据类型一定要一致。 " + e.getMessage());
        }

        return cacheSeq;
    }

    @Override
    public long replaceOrInsertRequestDet(SQLiteStatement stat, int request_seq, int cache_seq, int listOrder) {
        // The statement must take request_seq, cache_seq and list_order in this order; the
        // returned rowid is the link row's id.
        stat.bindLong(1, request_seq);
        stat.bindLong(2, cache_seq);
        stat.bindLong(3, listOrder);
        return stat.executeInsert();
    }

    /**
     * Removes one member's cached list request: link rows first, while the master row is still
     * there for the subquery to find their req, then the master row itself.
     */
    public boolean deleteCacheData(@NonNull String request, String memberId, String name, String ns) {
        boolean isDone = false;
        try {
            if(DaoUtils.isBusinessEmpty(request)) {
                Logger.w(TAG, "delete expire list cache 删除过期缓存 关键字 request 是空");
                return isDone;
            }

            // String.valueOf turns a null argument into the text "null", so it matches that
            // literal and not SQL NULL.
            Object[] args = new Object[]{String.valueOf(request), String.valueOf(memberId), String.valueOf(name), String.valueOf(ns)};
            String sql = "delete from cp_list_requestd_det where request_seq in (select req from cp_list_request_mstr where request=? and _member_id=? and api_name=? and api_ns=?)";
            Logger.d(TAG, "delete expire list cache : " + sql);
            db.execSQL(sql, args);
            // 2、删除requestMstr
            sql = "delete from cp_list_request_mstr where request=? and _member_id=? and api_name=? and api_ns=?";
            Logger.d(TAG, "delete expire list cache : " + sql);
            db.execSQL(sql, args);
            isDone = true;
        } catch(Exception e) {
            Logger.e(TAG, "删除缓存出现异常 " + e.getMessage());
        }
        return isDone;
    }

    /**
     * True only when the map has the attribute as a key, whatever its value.
     */
    private boolean isEncrypt(Map<String, String> encrypted_fields, String attr) {
        if(encrypted_fields != null && encrypted_fields.containsKey(attr)) {
            return true;
        }
        return false;
    }

    /**
     * The _encrypt column always gets the freshly computed bitmask, whatever value the row held.
     */
    private Object getEncryptData(Map<String, String> encrypted_fields, List<String> columnNames, String attr, Object v, String memberId) {
        if("_encrypt".equals(attr)) {
            v = generateEncryptInt(columnNames, encrypted_fields);
        } else if(isEncrypt(encrypted_fields, attr)) {
            // The member id (the text "null" when null) goes to DbUtil.toEncrypt and the bytes are
            // stored as Base64 text, which querySqlToList decodes before decrypting.
            byte[] b = DbUtil.toEncrypt(v, String.valueOf(memberId));
            v = Base64.encode(b);
        }
        return v;
    }

    /**
     * Builds one bit per column name in list order, "1" when that column has a non-null entry in
     * encrypted_fields, and reads the string as base 2: columns [a,b,c] with b encrypted give
     * "010", i.e. 2.
     */
    public static long generateEncryptInt(List<String> columnNames, Map<String, String> encrypted_fields) {
        long encryptInt = 0;
        // Returns 0 when either argument is null or empty; Long.valueOf throws
        // NumberFormatException if the bit string has more than 63 significant bits.
        if(columnNames != null && columnNames.size() > 0 && encrypted_fields != null && !encrypted_fields.isEmpty()) {
            StringBuilder encryptBits = new StringBuilder();
            for(String s : columnNames) {
                encryptBits.append(encrypted_fields.get(s) != null ? "1" : "0");
            }
            encryptInt = Long.valueOf(encryptBits.toString(), 2);
        }
        return encryptInt;
    }

    /**
     * keys is placed verbatim inside an IN list, so it must already be comma-separated SQL
     * literals such as "'a','b'".
     */
    public boolean deleteListDetailCache(String keys, String request, String tableName, int entity_id, String name, String ns) {
        Logger.i(TAG, "deleteListDetailCache begin, keys=" + keys + ", request=" + request + ", tableName=" + tableName);
        boolean isDone = false;

        try {
            if(!existTable(tableName)) {
                Logger.i(TAG, "deleteListDetailCache delete tableName " + tableName + " 不存在 ");
                return isDone;
            }

            // Link rows are deleted first, for this request only and for entity rows with the
            // given keys, because the subquery needs those entity rows to still exist.
            String sql = String.format(Locale.US, "delete from cp_list_requestd_det where request_seq=(select req from cp_list_request_mstr where request=? and api_name=? and api_ns=?) and cache_seq in ( select _cache_seq from %1$s where _entity_id=%2$d and _key in (%3$s) )",
                    tableName,  entity_id,  keys
            );
            db.execSQL(sql, new Object[]{String.valueOf(request), String.valueOf(name), String.valueOf(ns)});
            Logger.i(TAG, "deleteListDetailCache cp_list_requestd_det");

            // Then the entity rows themselves go, which also removes them from any other request
            // that listed them.
            sql = String.format(Locale.US, "delete from %1$s where _entity_id=%2$d and _key in (%3$s) ",  tableName,  entity_id,  keys );
            db.execSQL(sql);
            Logger.i(TAG, "deleteListDetailCache delete from %1$s");
            isDone = true;
        }  catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        } finally {
            Logger.i(TAG, "deleteListDetailCache end");
        }

        return isDone;
    }

    public boolean doUpdateTickForListRequest(long tickValue, String request, String memberId, String exName, String ns) {
        boolean isDone = false;

        try {
            // The tick value is written into the SQL text; the row is matched by request, member
            // id, api name and namespace.
            String sql = "update cp_list_request_mstr set tick=" + tickValue + " where request=? and _member_id=? and api_name=? and api_ns=?";
            db.execSQL(sql, new Object[]{String.valueOf(request), String.valueOf(memberId), String.valueOf(exName), String.valueOf(ns)});
            isDone = true;
        }  catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }

        return isDone;
    }

    private void doDeleteExpiredTempCache(ExtendSQLiteDb db, String multiTableName) {
        // The cutoff is now minus 30*24*60*60 = 2,592,000 seconds; master rows whose expire is
        // older than that are purged.
        long now = System.currentTimeMillis() / 1000l;
        // 删除 超过1个月 没有用的 数据 /2592000
        long thirtyDaysAgo = now - 30 * 24 * 60 * 60;

        Cursor rs = null;
        try {
            // Expiry is compared in epoch seconds; a request forced to expire by
            // updateMstrExpire(...,0) stores the current second and is purged about thirty days
            // later.
            String sql = "select req,entity_id, api_ns, api_name from cp_list_request_mstr where expire<" + thirtyDaysAgo;
            rs = db.rawQuery(sql, null);
            if(null != rs) {
                while(rs.moveToNext()) {
                    int req = rs.getInt(rs.getColumnIndex("req"));
                    int entity_id = rs.getInt(rs.getColumnIndex("entity_id"));
                    String api_ns = rs.getString(rs.getColumnIndex("api_ns"));
                    String api_name = rs.getString(rs.getColumnIndex("api_name"));

                    // For each old master row, its link rows are deleted before the master row
                    // itself.
                    sql = String.format(Locale.US, "delete from cp_list_requestd_det where request_seq=%1$d", req);
                    db.execSQL(sql);

                    sql = String.format(Locale.US, "delete from cp_list_request_mstr where req=%1$d", req);
                    db.execSQL(sql);

                    // Unused entity rows are cleaned only when a table name is given; the
                    // constructor passes null.
                    if(multiTableName != null && !multiTableName.trim().isEmpty()) {
                        deleteUnUsedListCache(multiTableName, entity_id, api_ns, api_name);
                    }
                }
            }
        } catch(Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        } finally {
            if(null != rs) {
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        }
    }

    public void checkKeyFieldIndex(String tableName, String keyName, String ns, String name, int mEntityId) {
        // 创建索引
        try {
            // With no key field no unique index is created.
            if(StringUtils.isEmpty(keyName)) {
                return;
            }

            // The index is named "<table>_i_<key>", e.g. "orders_i_id".
            String indexName = tableName + "_i_" + keyName;
            String indexSql = getIndexSql(db, indexName, tableName);
            // An index is kept only if its stored SQL ends with ", _member_id)" (ignoring case),
            // the form built below; a missing index or one of another shape is rebuilt.
            boolean needInsert = TextUtils.isEmpty(indexSql) || !indexSql.toLowerCase().endsWith(", _member_id)");
            if(!needInsert) {
                return;
            }

            // The key field recorded earlier in cp_req_dict decides which old index is dropped.
            String keyName2 = getKeyField(ns, name);
            if(!StringUtils.isEmpty(keyName2)) {
                String sql = "drop index if exists " + tableName + "_i_" + keyName2;
                db.execSQL(sql);

                // When the key field changed, all cached rows of the entity are cleared, since
                // they were unique by the old key and may clash under the new unique index, and
                // the new key is saved; with no previous dict entry nothing is saved.
                if(!keyName.equalsIgnoreCase(keyName2)) {
                    // 清空缓存
                    sql = String.format(Locale.US, "delete from %1$s where _entity_id=%2$d ",
                            tableName,  mEntityId);
                    db.execSQL(sql);
                    // 保存字段
                    sql = "replace into cp_req_dict(api_ns,api_name,key_field) values(?,?,?) ";
                    Object[] args = new Object[]{ns, name, keyName};
                    db.execSQL(sql, args);
                }
            }

            // A unique index on (_entity_id, key, _member_id); if existing rows hold duplicates
            // the CREATE fails, and the error is only logged.
            String sql = "create unique index if not exists " + indexName + " on " + tableName
                    + "(_entity_id,"
                    + keyName + ", _member_id)";
            db.execSQL(sql);
        } catch(Exception e) {
            Logger.w(TAG, "创建索引失败 " + e.getMessage());
        }
    }

    @Override
    public boolean existListRequest(String request, String seq, int page, String memberId, String exName, String ns) {
        boolean flag = false;
        Cursor rs = null;
        try {
            // page goes into the SQL text as a number; the other values are bound.
            String sql = "select req from cp_list_request_mstr where request=? and last_seq=? and page=" + page
                    + " and _member_id=? and api_name=? and api_ns=?";
            rs = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(seq), String.valueOf(memberId), String.valueOf(exName), String.valueOf(ns)});
            Logger.i(getClass(), sql);
            // Any matching master row makes the request exist.
            if(rs != null && rs.moveToFirst()) {
                flag = true;
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        } finally {
            if(null != rs) {
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        }
        return flag;
    }

    @Override
    public List<Map<String, Object>> arrayOfListRequest(String entityTableName, String request, String seq, int page, int pageSize, String memberId, String exName, String ns) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

        Cursor rs = null;
        // Stays 0 when no cursor is returned and becomes -1 when no master row matches, so the
        // later join finds no link rows for this request.
        int requestSeq = 0;
        try {
            String sql = String.format(Locale.US, "select req from cp_list_request_mstr where request=? and last_seq=? and page=%1$d and _member_id=? and api_name=? and api_ns=?", page);
            rs = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(seq), String.valueOf(memberId), String.valueOf(exName), String.valueOf(ns)});
            if(null != rs) {
                if(rs.moveToFirst()) {
                    requestSeq = rs.getInt(rs.getColumnIndex("req"));
                } else {
                    requestSeq = -1;
                }
                PlutoSqliteInstrumentation.cursorClose(rs);
            }

            if(!existTable(entityTableName)) {
                return result;
            }

            // Joins entity rows with their link rows for this request and orders them by
            // list_order.
            sql = String.format(Locale.US, "select %1$s.* from %2$s,cp_list_requestd_det where cache_seq=%3$s._cache_seq and request_seq=%4$d order by list_order",
                    entityTableName,  entityTableName,  entityTableName,  requestSeq
            );

            if(pageSize > 0) {
                sql = sql + String.format(Locale.US, " limit %1$d", pageSize);

                // 求offset
                String temp = String.format(Locale.US, "select list_order from cp_list_requestd_det where request_seq=%1$d order by list_order", requestSeq);
                Cursor cursor = db.rawQuery(temp, null);
                if(null != cursor) {
                    if(cursor.moveToFirst()) {
                        int listOrder = cursor.getInt(cursor.getColumnIndex("list_order"));
                        if(listOrder > 0) {
                            sql = sql + String.format(Locale.US, " offset %1$d", page * pageSize - listOrder);
                        }
                    }
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }

            // The request details are passed so a decryption failure can expire this request.
            querySqlToList(result, sql, memberId, request, exName, ns);
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        } finally {
            if(null != rs) {
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        }

        return result;
    }

    private void querySqlToList(List<Map<String, Object>> result, String sql, String memberId, String request, String exName, String ns) {
        Logger.d(getClass(), sql);
        Cursor rs = db.rawQuery(sql, null);
        boolean isToDecryptFail = false;

        if(null != rs) {
            try {
                String encryptString = null;
                String[] columnNames = rs.getColumnNames();
                String v = null;
                while(rs.moveToNext()) {
                    Map<String, Object> row = new HashMap<String, Object>();
                    encryptString = null;
                    // The row's _encrypt bitmask becomes a bit string of columnNames.length
                    // characters, read by cursor column position j, so bits must be written in the
                    // table's column order.
                    int i = rs.getColumnIndex("_encrypt");
                    if(i > -1) {
                        long encryptInt = rs.getLong(i);
                        encryptString = DbUtil.getEncryptBinaryStr(columnNames.length, encryptInt);
                    }
                    for(int j = 0; j < columnNames.length; ++j) {
                        String columnName = columnNames[j];
                        if("_encrypt".equals(columnName)) {
                            continue;
                        }
                        // 加解密属性 有问题。 移除 所有缓存数据，重新拉取。
                        v = null;
                        // Only columns whose bit is '1' are Base64-decoded and decrypted with the
                        // member id; the rest are read as plain strings.
                        if(null != encryptString && ('1' == encryptString.charAt(j))) {
                            String encodeStr = rs.getString(rs.getColumnIndex(columnName));
                            if(encodeStr != null) {
                                v = DbUtil.toDecrypt(Base64.decode(encodeStr), String.valueOf(memberId));
                                // A null result or output equal to the stored text counts as a
                                // failed decryption; the value is still put into the row.
                                if(v == null || v.equals(encodeStr)) {
                                    isToDecryptFail = true;
                                    Logger.d(getClass(), "解密失败");
                                }
                            }
                        } else {
                            v = rs.getString(rs.getColumnIndex(columnName));
                        }

                        Object vObj = v;
                        // Text with the first marker prefix is parsed as a JSON list and text with
                        // the second as a JSON map; all other values stay strings, so numbers come
                        // back as text.
                        if(vObj != null && vObj.toString().startsWith("\u00a9\u00a9\u00a9")) {
                            String str_json = v.substring("\u00a9\u00a9\u00a9".length());
                            vObj = JsonUtils.json2list(str_json);
                        } else if(vObj != null && vObj.toString().startsWith("\u2122\u2122\u2122\u2122")) {
                            String str_json = v.substring("\u2122\u2122\u2122\u2122".length());
                            vObj = JsonUtils.json2map(str_json);
                        }
                        // "__" in column names turns back into ".", so a name that held "__" to
                        // begin with also comes back dotted.
                        row.put(formDbField(columnName), vObj);
                    }
                    result.add(row);
                }
            } catch(Exception e) {
                // An exception mid-loop keeps the rows added so far.
                Logger.w(getClass(), "catch Exception : "+e.getMessage());
            } finally {
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        }

        // One failed decryption expires the whole request so the next read refetches it; skipped
        // when the request is empty, as in searchListCache.
        if(isToDecryptFail && !TextUtils.isEmpty(request)) {
            updateMstrExpire(request, 0, exName, ns);
            Logger.d(getClass(), "解密失败，设置缓存过期时间");
        }
    }

    @Override
    public Map<String, Object> globalVarForListRequest(String request, String seq, int page, String memberId, String exName, String ns) {
        // The global field is always read from the master row with empty last_seq and page 0,
        // whatever seq and page are passed.
        String global = listCacheField("global", request, "", 0, memberId, exName, ns);
        Map<String, Object> map = null;
        // Null is returned when the field is empty or no row exists.
        if(!StringUtils.isEmpty(global)) {
            Json2Std json = new Json2Std(global);
            map = json.getResultMap();
        }
        return map;
    }

    @Override
    public boolean listRequestExpired(String request, String seq, int page, String memberId, String exName, String ns) {
        String strExpire = listCacheField("expire", request, seq, page, memberId, exName, ns);
        boolean isExpire = true;
        // A missing row counts as expired, and so does a value that does not parse as a number.
        if(StringUtils.isEmpty(strExpire)) {
            isExpire = true;
        } else {
            try {
                long expire = Long.valueOf(strExpire);
                isExpire = isDateExpire(expire);
            } catch(Exception e) {
            }
        }

        return isExpire;
    }

    public boolean isDateExpire(long dateSecond) {
        long now = System.currentTimeMillis() / 1000l;
        // Equal to now already counts as expired.
        if(dateSecond <= now) {
            return true;
        }
        return false;
    }

    @Override
    public String listCacheField(String columnName, String request, String seq, int page, String memberId, String exName, String ns) {
        String result = "";
        Cursor rs = null;
        try {
            // The column name goes into the SQL text and is read back by name; "" is returned when
            // no row matches.
            String sql = String.format(Locale.US, "select %1$s from cp_list_request_mstr where request=? and last_seq=? and page=%2$d and _member_id=? and api_name=? and api_ns=?", columnName, page);
            Logger.d(getClass(), sql);
            rs = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(seq), String.valueOf(memberId), String.valueOf(exName), String.valueOf(ns)});
            if(null != rs) {
                if(rs.moveToFirst()) {
                    result = rs.getString(rs.getColumnIndex(columnName));
                }
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        } finally {
            if(null != rs) {
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        }
        return result;
    }

    /**
     * Returns the key field recorded for the API, or "" when none is recorded.
     */
    private String getKeyField(String ns, String name) {
        String sql = "select key_field from cp_req_dict where api_ns=? and api_name=?";
        Cursor rs = db.rawQuery(sql, new String[]{String.valueOf(ns), String.valueOf(name)});
        if(null != rs) {
            if(rs.moveToNext()) {
                String keyName = rs.getString(0);
                PlutoSqliteInstrumentation.cursorClose(rs);
                return keyName;
            }
            PlutoSqliteInstrumentation.cursorClose(rs);
        }
        return "";
    }

    /**
     * Reads the stored CREATE INDEX text from sqlite_master; "" when the index does not exist.
     */
    private String getIndexSql(ExtendSQLiteDb db, String indxName, String tableName) {
        String value = "";
        String sql = "SELECT sql FROM sqlite_master WHERE type = 'index' and name = ? and tbl_name = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{indxName, tableName});
        if(null != cursor) {
            try {
                if(cursor.moveToFirst()) {
                    value = cursor.getString(0);
                }
            } finally {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return value;
    }

    /**
     * Deletes entity rows of this entity that no remaining link row for the same API still
     * references, so it must run after the master and link rows are removed.
     */
    private void deleteUnUsedListCache(String tableName, int entity_id, String ns, String name) {
        if(existTable(tableName)) {
            String sql = String.format(Locale.US, "delete from %1$s where _entity_id=%2$d and _cache_seq not in (select cache_seq from cp_list_requestd_det,cp_list_request_mstr where entity_id=%3$d and request_seq=cp_list_request_mstr.req and api_ns=? and api_name=?)",
                    tableName,  entity_id,  entity_id);
            db.execSQL(sql, new Object[]{String.valueOf(ns), String.valueOf(name)});
        }
    }

    private String toDbField(String str) {
        return str.replace(".", "__");
    }

    private String formDbField(String str) {
        return str.replace("__", ".");
    }

    @Override
    public void deleteListCache(int entity_id, String ns, String name, String tableName, boolean isDeleteEmptyTable) {
        try {
            Object[] args = new Object[]{String.valueOf(ns), String.valueOf(name)};
            String sql = String.format(Locale.US, "delete from cp_list_requestd_det where request_seq in (select req from cp_list_request_mstr where entity_id=%1$d and api_ns=? and api_name=?)",
                    entity_id);
            db.execSQL(sql, args);
            sql = String.format(Locale.US, "delete from cp_list_request_mstr where entity_id=%1$d and api_ns=? and api_name=?",
                    entity_id);
            db.execSQL(sql, args);

            if(existTable(tableName)) {
                sql = String.format(Locale.US, "delete from %1$s where _entity_id=%2$d ", tableName,  entity_id);
                db.execSQL(sql);

                if(isDeleteEmptyTable) {
                    sql = String.format(Locale.getDefault(), "select count(*) from %1$s ", tableName);
                    Cursor rs = db.rawQuery(sql, null);
                    if(null != rs) {
                        rs.moveToFirst();
                        int count = rs.getInt(0);
                        if(count == 0) {
                            db.execSQL(String.format(Locale.getDefault(), "drop table if exists %1$s ", tableName));
                        }
                        PlutoSqliteInstrumentation.cursorClose(rs);
                    }
                }
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
    }

    @Override
    public List<Map<String, Object>> searchListCache(String tableName, int page, int pageSize, String where, boolean isLinkMemberId, String memberId) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        try {
            if(StringUtils.isEmpty(where)) {
                where = " 1=1 ";
            }
            String memberIdWhere = "";
            if(isLinkMemberId) {
                // Matches rows for this member and rows stored under '0', the _member_id column
                // default.
                memberIdWhere = String.format(Locale.getDefault(), " _member_id in ('%1$s','0') and ", memberId);
            }

            if(existTable(tableName)) {
                // The where text is inserted verbatim; the offset page*pageSize makes page
                // zero-based, e.g. page 2 with size 20 skips 40 rows.
                String sql = String.format(Locale.US, "select * from %1$s where %2$s %3$s limit %4$d offset %5$d ",
                        tableName,  memberIdWhere,  where,  pageSize,  page * pageSize);

                // A page size of 0 drops the limit and returns every matching row.
                if(pageSize == 0) {
                    sql = String.format(Locale.getDefault(), "select * from %1$s where %2$s %3$s", tableName,  memberIdWhere,  where);
                }
                // An empty request means a decryption failure here expires nothing.
                querySqlToList(result, sql, memberId, "", "", "");
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return result;
    }

    @Override
    public String listCacheField(String tabName, String columnName, String where, boolean isLinkMemberId, String memberId) {
        String result = "";
        try {
            if(StringUtils.isEmpty(where)) {
                where = " 1=1 ";
            }
            String memberIdWhere = "";
            if(isLinkMemberId) {
                memberIdWhere = String.format(Locale.getDefault(), " _member_id in ('%1$s','0') and ", memberId);
            }

            if(existTable(tabName)) {
                String sql = String.format(Locale.getDefault(), "select %1$s from %2$s where %3$s %4$s ",
                        toDbField(columnName),  tabName,  memberIdWhere,  where);
                Cursor rs = db.rawQuery(sql, null);
                if(null != rs) {
                    if(rs.moveToNext()) {
                        result = rs.getString(0);
                    }
                    PlutoSqliteInstrumentation.cursorClose(rs);
                }
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return result;
    }

    @Override
    public boolean existDetailRequest(String request, String ns, String name, String memberId) {
        boolean isExist = false;
        try {
            // Only request and member id narrow the count; ns and name are not used.
            String sql = "select count(*) from cp_detail_cache where request=? and member_id=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(memberId)});
            if(null != cursor) {
                if(cursor.moveToFirst() && cursor.getInt(0) > 0) {
                    isExist = true;
                }
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return isExist;
    }

    @Override
    public String detailCacheField(String columnName, String request, String ns, String name, String key, String memberId) {
        String result = "";
        try {
            String sql = "";
            String[] args;
            // A non-null request, even "", selects by request; only null switches to the
            // namespace/name/key lookup.
            if(request != null) {
                sql = "select " + columnName + " from cp_detail_cache where request=? and member_id=?";
                args = new String[]{request, String.valueOf(memberId)};
            } else {
                sql = "select " + columnName + " from cp_detail_cache where api_ns=? and api_name=? and key=? and member_id=?";
                args = new String[]{String.valueOf(ns), String.valueOf(name), String.valueOf(key), String.valueOf(memberId)};
            }

            Cursor rs = db.rawQuery(sql, args);
            if(null != rs) {
                if(rs.moveToFirst()) {
                    result = rs.getString(rs.getColumnIndex(columnName));
                }
                PlutoSqliteInstrumentation.cursorClose(rs);
            }
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return result;
    }

    @Override
    public boolean detailRequestExpired(String request, String ns, String name, String key, String memberId) {
        String strExpire = detailCacheField("expire", request, ns, name, key, memberId);
        boolean isExpire = true;
        // Only null returns early; an empty string fails Long.valueOf and the method still reports
        // expired.
        if(strExpire == null) {
            return isExpire;
        } else {
            try {
                long expire = Long.valueOf(strExpire);
                isExpire = isDateExpire(expire);
            } catch(Exception e) {
            }
        }

        return isExpire;
    }

    @Override
    public void deleteDetailCache(int entity_id, String ns, String name) {
        try {
            // Removes the detail rows of every member for this entity and API.
            String sql = String.format(Locale.US, "delete from cp_detail_cache where entity_id=%1$d and api_ns=? and api_name=?", entity_id);
            db.execSQL(sql, new Object[]{String.valueOf(ns), String.valueOf(name)});
        } catch(Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
    }

    @Override
    public List<String> detailCacheFieldList(String columnName, String ns, String name, List<String> keyList, String memberId) {
        List<String> valueList = new ArrayList<String>();
        if(keyList != null && !keyList.isEmpty()) {
            // Arrays.toString gives "[a, b]"; stripping the brackets leaves "a, b" for the IN
            // list, so keys must already be SQL literals such as "'a'", and a single empty string
            // gives "[]" and returns empty.
            String keys = Arrays.toString(keyList.toArray());
            if(keys.length() <= 2) {
                return valueList;
            }
            keys = keys.substring(1, keys.length() - 1);
            try {
                String sql = "select " + columnName + " from cp_detail_cache where api_ns=? and api_name=?"
                        + " and key in (" + keys + ") and member_id=?";
                Cursor rs = db.rawQuery(sql, new String[]{String.valueOf(ns), String.valueOf(name), String.valueOf(memberId)});
                if(null != rs) {
                    while(rs.moveToNext()) {
                        // One value per matching row, in the order SQLite returns them rather than
                        // keyList order; keys with no row add nothing.
                        valueList.add(rs.getString(0));
                    }
                    PlutoSqliteInstrumentation.cursorClose(rs);
                }
            } catch(Exception e) {
                Logger.w(getClass(), "detailCacheFieldList:" + e.getMessage());
            }
        }

        return valueList;
    }
}
