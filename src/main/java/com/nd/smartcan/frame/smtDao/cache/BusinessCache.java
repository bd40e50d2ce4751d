/*
 * Caches API responses in a SQLite database reached through ICacheImp, in two shapes: list
 * responses and detail responses. A list response is stored as rows of a per-API table, linked to
 * a request record. A detail response is stored as one JSON string per request and key.
 * saveDataToCache checks the control values in the info map, optionally deletes keys, then
 * dispatches on cache_mode to updateListCache or updateDetailCache, and in increment mode it also
 * updates the request's tick and expire. The list path registers the request in
 * cp_list_request_mstr, adjusts the table's columns from the data, writes each row, and links it
 * through cp_list_requestd_det with a running order, committing in batches. The read and delete
 * methods below mostly pass straight through to ICacheImp.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.smtDao.DaoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BusinessCache {

    private static final String TAG = "BusinessCache";

    /**
     * Created once in the constructor and shared by every method; all statements and queries here
     * run on the database handle it returns from getDb().
     */
    private final ICacheImp cacheImp;

    /**
     * 实例化
     *
     * @param context
     *            上下文
     * @param setDbName
     *            设置数据库名称
     */

    public BusinessCache(Context context, String setDbName) {
        cacheImp = new ICacheImp(context, setDbName);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // ///////////////////////////////////
    // 保存数据到cache sqlite中
    // ///////////////////////////////////

    /**
     * 保存数据到缓存中
     *
     * @param tableName
     *            表名
     * @param wantSaveData
     *            实际（列表）数据
     * @param global
     *            list接口的原始带的global 内容
     * @param info
     *            更新缓存时,一些必要的参数
     * @param encryptMap
     *            加解密列表
     * @return true 成功，否则 false
     */
    @SuppressWarnings("unchecked")
    public boolean saveDataToCache(String tableName,
            List<Map<String, Object>> wantSaveData,
            Map<String, Object> global, Map<String, Object> info,
            Map<String, String> encryptMap) {

        // Stays false on each early return below, so a missing or mistyped required entry in info
        // ends the call without writing anything.
        boolean bRet = false;
        if (info == null) {
            Logger.w(TAG, "saveDataToCache : info is null");
            return bRet;
        }

        // Read before the required checks, but used only after request, member_id and tick have
        // passed; a non-empty value deletes those keys from the list cache before the new data is
        // saved.
        String strWantDeleteKeys = info
                .get("want_delete_keys") == null ? null : info
                .get("want_delete_keys").toString();
        String request = null; //$NON-NLS-1$

        if (info.get("request") == null) {
            Logger.w(TAG, "saveDataToCache : REQUEST is null"); //$NON-NLS-1$
            return bRet;
        } else {
            request = info.get("request").toString();
        }

        Object oMemberId = info.get("member_id");
        if (oMemberId == null) {
            Logger.w(TAG, "saveDataToCache : MEMBER_ID is null"); //$NON-NLS-1$
            return bRet;
        }
        // Only Integer or String member ids are accepted, and both are turned into the same string
        // form, so 7 and "7" address the same cached rows.
        if (!(oMemberId instanceof Integer) && !(oMemberId instanceof String)) {
            Logger.w(TAG, "saveDataToCache : MEMBER_ID is not Integer or String"); //$NON-NLS-1$
            return bRet;
        }
        String memberId = String.valueOf(oMemberId);

        // entity_id is optional: a missing or non-Integer value leaves 0, and that 0 is then
        // stored with the request record and every row.
        int entityId = 0;
        Object ob = info.get("entity_id");
        if (ob != null && ob instanceof Integer) {
            entityId = (int) ob;
        }

        long tick = 0;
        Object oTick = info.get("tick");
        // tick must be a boxed Long here. An Integer tick such as 5 fails the instanceof check and
        // ends the call, whereas the save methods below parse tick from its string form.
        if (oTick == null || !(oTick instanceof Long)) {
            Logger.w(TAG, "saveDataToCache : tick is null"); //$NON-NLS-1$
            return bRet;
        }
        tick = (long) oTick;

        String name = info.get("name") == null ? "" : info //$NON-NLS-1$
                        .get("name").toString();
        String ns = info.get("ns") == null ? "" : info //$NON-NLS-1$
                        .get("ns").toString();

        // The delete runs before cache_mode is checked, so a call that has want_delete_keys but no
        // cache_mode still deletes and then returns false.
        if (strWantDeleteKeys != null
                && !DaoUtils.isBusinessEmpty(strWantDeleteKeys)) {
            deleteListCache(strWantDeleteKeys, request,
                    tableName, entityId, name, ns);
        }

        String cacheMode = null;
        Object oCacheMode = info.get("cache_mode");
        if (oCacheMode == null) {
            Logger.w(TAG, "saveDataToCache : cacheMode is null"); //$NON-NLS-1$
            return bRet;
        }

        cacheMode = oCacheMode.toString();

        // A cache_mode other than these two values writes nothing and leaves bRet false, but the
        // increment block below still runs.
        if (TextUtils.equals(cacheMode, "list_mode")) {

            bRet = updateListCache(tableName, request, wantSaveData, global,
                    info, entityId, memberId, encryptMap);

        } else if (TextUtils.equals(cacheMode, "detail_mode")) {

            bRet = updateDetailCache(request, wantSaveData, info, entityId,
                    memberId);

        }

        // incrementMode and the two should_ flags are cast to Boolean, so when present they must
        // hold Boolean values.
        boolean incrementMode = false;
        if (info.get("incrementMode") != null
                && (Boolean) info.get("incrementMode")) {
            incrementMode = true;
        }
        // The tick and expire updates sit outside the mode branches and ignore bRet, so they run
        // even when the list or detail save failed.
        if (incrementMode) {
            boolean updateTick = info.get("should_update_tick") != null
                    && (Boolean) info
                            .get("should_update_tick");
            if (updateTick) {
                cacheImp.doUpdateTickForListRequest(tick, request, memberId,
                        name, ns);
            }

            boolean updateExpire = info.get("should_update_expire") != null
                    && (Boolean) info
                            .get("should_update_expire");
            if (updateExpire) {
                // expire is unboxed from Integer and passed on as it is, without the current-time
                // offset that expireTime adds in the save paths.
                int expire = (int) info.get("expire");
                cacheImp.updateMstrExpire(request, expire, name, ns);
            }
        }
        return bRet;
    }

    /**
     * 更新detail缓存内容
     *
     * @param request
     *            request
     * @param wantSaveData
     *            wantSaveData
     * @param info
     *            info
     * @param entityId
     *            entityId
     * @param memberId
     *            memberId
     * @return ...
     */
    private boolean updateDetailCache(String request,
            List<Map<String, Object>> wantSaveData, Map<String, Object> info,
            int entityId, String memberId) {
        // Any exception, from JSON conversion or from SQL, is logged and turned into a false
        // result.
        try {

            String data = ""; //$NON-NLS-1$
            // Only the first map of wantSaveData is stored; a null or empty list stores an empty
            // data string under key "0".
            String key = "0";
            if (wantSaveData != null && wantSaveData.size() > 0) {
                Map<String, Object> map = wantSaveData.get(0);
                data = JsonUtils.map2jsonStr(map);
                String keyField = MapHelper.getStringValueByKey(info,
                        "keyField", ""); //$NON-NLS-1$
                // The key falls back to "0" when keyField is empty or the first row has no value
                // for it; with keyField "id" and row {id: 42}, key becomes "42".
                if (!TextUtils.isEmpty(keyField)) {
                    key = map.get(keyField) == null ? "0" : map.get(keyField)
                            .toString(); //$NON-NLS-1$
                }
            }

            String ns = info.get("ns") == null ? "" : info //$NON-NLS-1$
                            .get("ns").toString();
            String name = info.get("name") == null ? "" : info //$NON-NLS-1$
                            .get("name").toString();
            long expire = 0;
            Object oExpire = info.get("expire");
            if (oExpire != null) {
                expire = StringUtils.parseStringToLong(oExpire.toString(), 0);
            }
            // The incoming expire is a duration in seconds; expireTime turns it into an absolute
            // epoch-second deadline, so 600 becomes the current second plus 600.
            expire = expireTime(expire); //$NON-NLS-1$
            long tick = 0;
            Object oTick = info.get("tick");
            if (oTick != null) {
                tick = StringUtils.parseStringToLong(oTick.toString(), 0);
            }

            // replace into overwrites an existing row when the table's unique or primary-key
            // constraints match; which columns those are is set by the table's schema.
            String sql = "replace into cp_detail_cache (request,entity_id,member_id,api_ns,api_name,key,data,expire,tick)"
                    + " values(?,?,?,?,?,?,?,?,?)";
            Object[] args = { request, entityId, memberId, ns, name, key, data,
                    expire, tick, };
            cacheImp.getDb().execSQL(sql, args);
            return true;

        } catch (Exception e) {
            Logger.w(this.getClass(), e.getMessage() + ""); //$NON-NLS-1$
        }
        return false;
    }

    /**
     * 更新list缓存内容
     *
     * @param request
     *            request
     * @param wantSaveData
     *            wantSaveData
     * @param globalVar
     *            global变量
     * @param info
     *            info
     * @param memberEntityId
     *            memberEntityId
     * @param memberId
     *            memberId
     * @param encryptMap
     *            加解密字段表
     * @return ...
     */
    private boolean updateListCache(String tableName, String request,
            List<Map<String, Object>> wantSaveData,
            Map<String, Object> globalVar, Map<String, Object> info,
            int memberEntityId, String memberId,
            Map<String, String> encryptMap) {

        // globalVar is required because _last_seq is written into it and the result is stored as
        // the request record's global JSON.
        if (request == null || globalVar == null) {
            Logger.w(TAG,
                    "updateListCache : param can not be null"); //$NON-NLS-1$
            return false;
        }

        Logger.i(
                TAG,
                "begin-1/15-----updateListCache "); //$NON-NLS-1$

        boolean bSaveDbFail = false;
        long expire = 0;
        long tick = 0;
        int page = 0;
        // pageSize defaults to 100 and is used only to compute the starting list_order, page *
        // pageSize.
        int pageSize = 100;
        String refrComdLastSeq = ""; //$NON-NLS-1$

        Object oExpire = info.get("expire");
        if (oExpire != null) {
            expire = StringUtils.parseStringToLong(oExpire.toString(), 0);
        }
        Object oTick = info.get("tick");
        if (oTick != null) {
            tick = StringUtils.parseStringToLong(oTick.toString(), 0);
        }

        Object oPage = info.get("page");
        if (oPage != null) {
            page = StringUtils.parseStringToInt(oPage.toString(), 0);
        }

        Object oPageSize = info.get("pageSize");
        if (oPageSize != null) {
            pageSize = StringUtils.parseStringToInt(oPageSize.toString(), 100);
        }

        refrComdLastSeq = info.get("lastSeq") == null ? "" : info //$NON-NLS-1$
                        .get("lastSeq").toString();

        boolean incrementMode = info.get("incrementMode") == null ? false
                : (Boolean) info.get("incrementMode");
        String ns = info.get("ns") == null ? "" : info //$NON-NLS-1$
                        .get("ns").toString();
        String name = info.get("name") == null ? "" : info //$NON-NLS-1$
                        .get("name").toString();

        // Forcing both to their base values makes every incremental save attach to the same
        // request record, the one with empty last_seq and page 0.
        if (incrementMode) { // 增量更新的lastSeq,和page都是无效的
            refrComdLastSeq = "";
            page = 0;
        }
        Logger.i(
                TAG,
                "begin-2/15-----updateListCache "
                        + " incrementMode" + incrementMode);

        String keyField = MapHelper.getStringValueByKey(info,
                "keyField", ""); //$NON-NLS-1$

        String uniqKey = MapHelper.getStringValueByKey(info,
                "uniqKey", ""); //$NON-NLS-1$

        String sortField = MapHelper.getStringValueByKey(info,
                "sortField", ""); //$NON-NLS-1$
        Logger.i(TAG,
                "begin-2/15-----updateListCache "
                        + " keyField：" + keyField + "--- uniqKey: " + uniqKey); //$NON-NLS-1$
        String lastSeq = ""; //$NON-NLS-1$
        // lastSeq is the sortField value of the last row ("0" if that row lacks it), and stays ""
        // when sortField is empty or no rows came; it is stored in global as _last_seq.
        if (!StringUtils.isEmpty(sortField) && wantSaveData != null && wantSaveData.size() != 0) {
            Map<String, Object> lastRecord = wantSaveData
                    .get(wantSaveData.size() - 1);
            // 取得最后一条记录排序字段的值
            lastSeq = MapHelper.getStringValueByKey(lastRecord, sortField, "0"); //$NON-NLS-1$
        }
        // 更新全局变量
        globalVar.put("_last_seq", lastSeq);
        // If JSON conversion fails, global stays null and is stored as null, and the save
        // continues.
        String globalVarString = null;
        try {
            globalVarString = JsonUtils.map2jsonStr(globalVar);
        } catch (IOException e) {
            Logger.w(getClass(), "updateListCache IOException：" + e.getMessage()); //$NON-NLS-1$
        }

        Logger.i(
                TAG,
                "begin-3/15-----updateListCache "
                        + " begin mSyncLock.lock()");
        // 用SQLITE事务提升提高性能

        Logger.i(TAG,
                "begin-4/15-----updateListCache "
                        + " end mSyncLock.lock()");
        // isTransactionCommited starts true so that the first row opens a transaction; the outer
        // finally uses it to end a transaction that an exception left open.
        String sql = ""; //$NON-NLS-1$
        boolean isTransactionCommited = true;
        try {
            expire = expireTime(expire);
            // A full save of page 0 first clears this request's cached data for the member and
            // API, so that the following pages build on an empty result.
            if (!incrementMode && page == 0) {
                // 非增量更新方案 按照请求全量存储
                cacheImp.deleteCacheData(request, memberId, name, ns);
            }
            // page is concatenated into the SQL as an int while the text fields are bound;
            // request, last_seq, page, member and API name and ns together identify one request
            // record in every query here.
            sql = "select req from cp_list_request_mstr where request=? and last_seq=? and"
                    + " page=" + page + " and _member_id=?"
                    + " and api_name=? and api_ns=?";
            int requestSeq = 0;

            // 查看记录是否存在
            Cursor res = cacheImp.getDb().rawQuery(sql,
                    new String[] { request, refrComdLastSeq, memberId, name, ns });
            Logger.i(TAG,
                    "begin-5/15-----updateListCache "
                            + " cp_list_request_mstr");
            if (res != null) {
                try {
                // An existing record supplies requestSeq, the req id that links rows in
                // cp_list_requestd_det.
                if (res.moveToFirst()) {
                    requestSeq = res.getInt(res.getColumnIndex("req")); //$NON-NLS-1$
                    if (!incrementMode) { // 增量更新时,不需要更新以下内容,下面这些条件只会在存量更新时才会执行
                        // Refreshes expire, tick and global on the existing record; the old link
                        // rows of this record are removed next.
                        sql = "update cp_list_request_mstr set expire=?,tick=?,global=?"
                                + " where request=? and "
                                + "last_seq=? and page=? and _member_id=? and "
                                + "api_name=? and api_ns=?";
                        Object[] args = new Object[] { expire, tick,
                                globalVarString, request, refrComdLastSeq,
                                page, memberId, name, ns };

                        cacheImp.getDb().execSQL(sql, args);

                        // 删除之前request所关联的cp_list_requestd_det表数据
                        // 本条request一页一页拉取的。所以本次列表数据要置换上次列表数据。

                        sql = "delete from cp_list_requestd_det where request_seq=" //$NON-NLS-1$
                                + requestSeq;
                        cacheImp.getDb().execSQL(sql);
                    }
                    Logger.i(
                            TAG,
                            "begin-6/15-----updateListCache "
                                    + " !incrementMode");
                } else {

                    // 增量更新时新建的请求记录 tick 置为 0
                    if (incrementMode) {
                        tick = 0;
                    }
                    // A new record is inserted and then read back with the same key query to get
                    // its generated req; if the read-back finds nothing, requestSeq stays 0.
                    sql = "insert into cp_list_request_mstr "
                            + "(request,last_seq,page,entity_id,api_ns,api_name,expire,tick,global,_member_id) "
                            + "values(?,?,?,?,?,?,?,?,?,?)";
                    Object[] args = new Object[] { request, refrComdLastSeq,
                            page, memberEntityId, ns, name, expire, tick,
                            globalVarString, memberId };
                    cacheImp.getDb().execSQL(sql, args);
                    sql = "select req from cp_list_request_mstr where request=? and last_seq=? and"
                            + " page=" + page + " and _member_id=?"
                            + " and api_name=? and api_ns=?";

                    Cursor rs = cacheImp.getDb().rawQuery(sql,
                            new String[] { request, refrComdLastSeq, memberId, name, ns });
                    if (rs != null) {
                        if (rs.moveToFirst()) {
                            requestSeq = rs.getInt(rs.getColumnIndex("req")); //$NON-NLS-1$
                        }
                        PlutoSqliteInstrumentation.cursorClose(rs);
                    }
                    Logger.i(
                            TAG,
                            "begin-7/15-----updateListCache "
                                    + " incrementMode");
                }
                } finally {
                // Closing in finally releases the cursor even when an update or insert above
                // throws.
                PlutoSqliteInstrumentation.cursorClose(res);
                }
            }

            Logger.i(
                    TAG,
                    "begin-8/15-----updateListCache "
                            + " end mSyncLock.lock()");
            // With no rows, only the request record has been written, and the method reports
            // success.
            if (wantSaveData != null && wantSaveData.size() > 0) {

                // list_order continues across pages: page 2 with pageSize 20 starts at 40, and
                // each link insert that succeeds moves it up by one.
                int order = page * pageSize;

                // 将详细列表的信息
                // 搞到cp_list_requestd_det 中去
                sql = "insert or replace into cp_list_requestd_det (request_seq,cache_seq,list_order) "
                        + "values(?,?,?)"; //$NON-NLS-1$

                List<String> allColumns = null;

                // Compiled once and rebound for each row; the finally below closes it together
                // with the insert and select statements.
                SQLiteStatement stmt = cacheImp.getDb().compileStatement(sql);

                long size = wantSaveData.size();
                // Rows are committed in batches: a transaction ends after row indexes 1100, 2200
                // and so on, and after the last row.
                int maxSize = 1100;
                SQLiteStatement stmtInsert = null;
                HashMap<String, SQLiteStatement> stmtSelectMap = new HashMap<String, SQLiteStatement>();
                try {
                // Merging all rows gives one map holding every key seen in any row, so the schema
                // check and the insert statement cover columns that only some rows have; on a
                // shared key the later row's value wins.
                Map<String, Object> allRowVirtualDetail = new HashMap<String, Object>();
                for (int i = 0; i < size; i++) {
                    Map<String, Object> rowDetail = wantSaveData.get(i);
                    allRowVirtualDetail.putAll(rowDetail);
                }
                allRowVirtualDetail.put("_encrypt", 0);
                String keyValue = ""; //$NON-NLS-1$
                // haveUniqKey is true exactly when uniqKey is empty or blank; then keyField names
                // the column used to match existing rows, otherwise the _uniq_key column is used.
                boolean haveUniqKey = (!TextUtils.isEmpty(uniqKey))
                        && uniqKey.trim().length() != 0 ? false : true;
                String uniqKeyName = haveUniqKey ? keyField : "_uniq_key";
                Log.i(TAG,
                        "begin-9/15-----updateListCache "
                                + " uniqKeyName = " + uniqKeyName);

                for (int i = 0; i < size; i++) {
                    // A transaction opens on the first row and again after each batch commit.
                    if (isTransactionCommited) {
                        Log.i(TAG,
                                "begin-9/15-----updateListCache "
                                        + " cacheImp.getDb().beginTransaction();");
                        cacheImp.getDb().beginTransaction();
                        isTransactionCommited = false;
                    }
                    Map<String, Object> row = wantSaveData.get(i);

                    // Each row gets the same _encrypt field that the merged record was given.
                    row.put("_encrypt", 0);

                    // -----------------优化插入准备update插入语句---------------
                    if (i == 0) {
                        // 用所有行合并后的虚拟记录检查表结构并准备插入语句
                        allRowVirtualDetail.put("_uniq_key", request + "_" + keyValue);
                        // keyValue is still "" at this point, so these values only add the
                        // bookkeeping columns to the merged record; each row sets its own values
                        // further down.
                        allRowVirtualDetail.put("_entity_id", memberEntityId);
                        allRowVirtualDetail.put("_member_id", memberId);
                        allRowVirtualDetail.put("_key", keyValue);
                        allRowVirtualDetail.put("_tick", tick);
                        // Creates the table or adds columns from the merged record, then calls
                        // checkKeyFieldIndex with the match column; this must come before
                        // getTableColumns and before compiling the insert, which both depend on
                        // the resulting schema.
                        checkTableFieldForApi(tableName, allRowVirtualDetail,
                                encryptMap);
                        cacheImp.checkKeyFieldIndex(tableName,
                                uniqKeyName, ns, name, memberEntityId);
                        allColumns = cacheImp.getTableColumns(tableName);
                        Logger.i(
                                TAG,
                                "begin-10-1/15-----updateListCache "
                                        + " 检查缓存表及key字段 ");

                        // The insert statement names every key of the merged record, one
                        // placeholder each, and is compiled once for all rows.
                        String detailSql = getCacheDaoDetailSql(
                                allRowVirtualDetail, tableName);
                        stmtInsert = cacheImp.getDb().compileStatement(detailSql);
                        Logger.i(
                                TAG,
                                "begin-10-2/15-----"
                                        + " detailSql detailStmt ok ");
                    }

                    SQLiteStatement stmtSelect = null;
                    // Without a keyField no select statement is created, so every row goes
                    // straight to an insert and keyValue stays "".
                    if (!StringUtils.isEmpty(keyField)) {
                        // keyValue keeps the previous row's value when this row has no keyField
                        // entry.
                        if (row.get(keyField) != null) {
                            keyValue = row.get(keyField).toString();
                        }

                        // The select statement is cached by column name; uniqKeyName is fixed in
                        // this loop, so at most one select is compiled.
                        stmtSelect = stmtSelectMap.get(uniqKeyName);
                        if (stmtSelect == null) {
                            String selectSql = String
                                    .format("select count(*) from %1$s where _entity_id=? and " //$NON-NLS-1$
                                    + uniqKeyName
                                    + "=? and _member_id=? ", tableName);
                            stmtSelect = cacheImp.getDb().compileStatement(
                                    selectSql);
                            stmtSelectMap.put(uniqKeyName, stmtSelect);
                        }
                    }
                    // _uniq_key joins request and key: request "r1" with key "42" gives "r1_42".
                    row.put("_uniq_key", request + "_" + keyValue);
                    row.put("_entity_id", memberEntityId);
                    row.put("_member_id", memberId);
                    row.put("_key", keyValue);
                    row.put("_tick", tick);

                    // Returns the cache sequence of the updated or newly inserted row, or -1 on
                    // failure; that value is what the link row below records.
                    long cacheSeq = updateListCacheRowOpt(stmtInsert, tableName,stmtSelect, uniqKeyName, row,
                            memberEntityId, memberId, encryptMap,
                            allColumns, allRowVirtualDetail);
                    if (i % maxSize == 0 && i != 0) {
                        Logger.i(
                                TAG,
                                "begin-11/15-----updateListCache "
                                        + " " + maxSize
                                        + " updateListCacheRow stmt");

                    }
                    // Rebound for each row. executeInsert returns -1 on failure, and order
                    // advances only on success, so positions stay consecutive.
                    stmt.bindLong(1, requestSeq);
                    stmt.bindLong(2, cacheSeq);
                    stmt.bindLong(3, order);
                    long s = stmt.executeInsert();
                    if (s != -1) {
                        order++;
                    }
                    // With 2500 rows, commits happen after indexes 1100, 2200 and 2499.
                    if (((i != 0 && i % maxSize == 0) || i == size - 1)) { // 一定要加||i
                                                                           //
                                                                           // ==
                                                                           // size-1使得余数
                                                                           // 事务可以提交
                        Logger.i(
                                TAG,
                                "----------begin -11/15--------cacheImp.getDb().setTransactionSuccessful();------i--"
                                        + i + " total " + size);
                        cacheImp.getDb().setTransactionSuccessful();

                        Logger.i(
                                TAG,
                                "begin-12/15-----updateListCache "
                                        + " " + maxSize
                                        + " insert into cp_list_requestd_det stmt");
                        // A failing endTransaction is only logged. isTransactionCommited then
                        // stays false, so the next row does not begin a new transaction, and the
                        // outer finally ends it again.
                        try {
                            cacheImp.getDb().endTransaction();
                            isTransactionCommited = true;
                            Logger.i(
                                    TAG,
                                    "begin-13/15-----updateListCache "
                                            + " cacheImp.getDb().endTransaction() i="
                                            + i + " total " + size);
                        } catch (Exception e) {
                            LogHandler.w(this.getClass().getSimpleName(),
                                    "getDb().endTransaction() error 不影响使用" + e.getMessage()); //$NON-NLS-1$
                        }

                    }
                }
                } finally {
                // Closing here covers both normal completion and an exception part-way through the
                // rows.
                if (stmtInsert != null) {
                    stmtInsert.close();
                }
                stmt.close();

                if (stmtSelectMap != null && stmtSelectMap.size() > 0) {
                    Logger.i(TAG,
                            "begin-13-1/15-----stmtSelectMap size "
                                    + stmtSelectMap.size());
                    Set<String> keySet = stmtSelectMap.keySet();
                    for (String key : keySet) {
                        if (stmtSelectMap.get(key) != null) {
                            stmtSelectMap.get(key).close();
                        }
                    }
                    stmtSelectMap.clear();
                }
                }
            }

        } catch (Exception e) {
            Logger.w(this.getClass(), "updateListCache：" + e.getMessage()); //$NON-NLS-1$
            // Any exception marks the save as failed, though rows from earlier batches may already
            // be committed.
            bSaveDbFail = true;
        } finally {

            // A transaction still open after an exception is marked successful and ended, so the
            // rows of the interrupted batch are committed.
            if (!isTransactionCommited) {
                cacheImp.getDb().setTransactionSuccessful();
                Log.i(TAG,
                        "last  14-1/15 cacheImp.getDb().setTransactionSuccessful()");
                try {
                    cacheImp.getDb().endTransaction();
                    Logger.i(TAG,
                            "last 14-2/15 cacheImp.getDb().endTransaction();");
                } catch (Exception e) {
                    LogHandler.w(this.getClass().getSimpleName(),
                            "getDb().endTransaction() error 不影响使用" + e.getMessage()); //$NON-NLS-1$
                }
            }

            Logger.i(
                TAG,
                "begin-15/15-----updateListCache "
                        + " mSyncLock.unlock()");
        }
        // True unless an exception reached the outer catch; rows whose update returned -1 do not
        // change the result.
        return !bSaveDbFail;
    }

    /**
     * 获取从服务器返回的数据中抽取出的数据,构建详细列表缓存表的插入sql语句
     *
     * @param row
     *            row
     * @param tableName
     *            表名
     * @return ...
     */
    private String getCacheDaoDetailSql(Map<String, Object> row,
            String tableName) {
        // Returns null when either argument is null.
        if (row == null || tableName == null) {
            Logger.w(TAG,
                    "getCacheDaoDetailSql : param can not be null"); //$NON-NLS-1$
            return null;
        }

        Set<String> set = row.keySet();

        StringBuilder ins = new StringBuilder();
        ins.append(String.format("insert into %1$s ( ", tableName));
        StringBuilder values = new StringBuilder();
        values.append(" values (");

        int i = 0;
        int size = set.size();
        // Each key becomes a column through CacheDbUtils.toDbField and gets one placeholder, with
        // commas between entries; two keys give "insert into t ( k1,k2) values (?,?)", where each
        // k is the toDbField form.
        for (String s : set) {
            i++;
            ins.append(CacheDbUtils.toDbField(s));
            values.append("?");
            if (i != size) {
                ins.append(",");
                values.append(",");
            }
        }
        ins.append(")");
        values.append(")");
        ins.append(values);
        Logger.i(this.getClass().getSimpleName(), ins.toString());
        return ins.toString();
    }

    /**
     * 检查表字段数据
     *
     * @param tableName
     *            表名
     * @param row
     *            row
     * @param encrypt
     *            加解密字段表
     * @return ...
     */
    private boolean checkTableFieldForApi(String tableName,
            Map<String, Object> row, Map<String, String> encrypt) {
        // guessDict derives a column map from the row and the encrypt table; a missing table is
        // created with those columns, and an existing one is passed to addTableColumns.
        Map<String, String> fields = CacheDbUtils.guessDict(row, encrypt);
        if (!cacheImp.existTable(tableName)) {
            return cacheImp.createCacheTable(tableName, fields);
        } else {
            return cacheImp.addTableColumns(tableName, fields);
        }
    }

    // //////////////////////////////////
    // 清理缓存 sqlite
    // //////////////////////////////////

    /**
     * 删除数据
     * 注意字段名称和表名称
     * @param keys
     *            主键内容
     * @param request
     *            request
     * @param tableName
     *            表名
     * @param entityId
     *            entityId
     * @param name
     *            api的分组名称
     * @param ns
     *            命名空间
     * @return true 成功， 否则 false
     */
    public boolean deleteListCache(String keys, String request,
            String tableName, int entityId, String name, String ns) {

        // keys is passed on as received; ICacheImp interprets its format.
        return cacheImp.deleteListDetailCache(keys, request,
                tableName, entityId, name, ns);
    }

    // /////////////////////////////////////
    // list request 相关 sqlite 语句
    // ////////////////////////////////////

    /**
     * 计算过期时间,返回当前时间（秒）加上 expire
     *
     * @param expire
     *            expire
     * @return ...
     */
    public static long expireTime(long expire) {
        // Current epoch seconds, truncated, plus expire: at 1,000,000,500 ms with expire 60, the
        // result is 1,000,060. A zero expire gives the current second.
        long ms = System.currentTimeMillis() / 1000;
        ms += expire;
        return ms;
    }

    /**
     * 更新列表缓存表操作
     *
     * @param stmtInsert
     *            插入准备句柄
     * @param tableName
     *            表名
     * @param stmtSelect
     *            非增量更新情况下需要select，确定语句的唯一性
     * @param uniqKey
     *            uniqkey
     * @param row
     *            row
     * @param memberEntityId
     *            memebrEntityId
     * @param memberId
     *            header中的认证信息
     * @param encryptMap
     *            加解密表
     * @param allColumns
     *            缓存表的字段名称
     * @param allRowVirtualDetail
     *            所有行的虚拟记录
     * @return ...
     */
    private long updateListCacheRowOpt(SQLiteStatement stmtInsert,
            String tableName, SQLiteStatement stmtSelect, String uniqKey,
            Map<String, Object> row, int memberEntityId, String memberId,
            Map<String, String> encryptMap, List<String> allColumns,
            Map<String, Object> allRowVirtualDetail) {

        // Nested maps and lists are replaced by prefixed JSON strings first, so no Map or List
        // value reaches the statements.
        dealWithSecondaryData(row);

        // A null stmtSelect (no keyField) or an empty uniqKey skips matching and always inserts.
        if (stmtSelect != null) {
            // 更新内容
            String keyValue = "";
            if (!StringUtils.isEmpty(uniqKey)) {
                keyValue = row.get(uniqKey) == null ? "" : row.get( //$NON-NLS-1$
                        uniqKey).toString();
                // The count is a precheck; a second query then fetches _cache_seq for the same
                // entity, key and member, and the first match is updated in place.
                boolean rowExist = cacheImp.existCacheRecord(stmtSelect, memberEntityId,
                        keyValue, memberId);
                if (rowExist) {

                    // memberEntityId is formatted in with Locale.US so its digits stay ASCII; the
                    // key and member id are bound.
                    String sql = String
                            .format(Locale.US,
                                    "select _cache_seq from %1$s where _entity_id=%2$d and %3$s=? and _member_id=?", //$NON-NLS-1$
                                    tableName, memberEntityId, uniqKey);

                    Cursor res = cacheImp.getDb().rawQuery(sql,
                            new String[] { keyValue, memberId });

                    if (res != null) {
                        try {
                        if (res.moveToFirst()) {
                            int cache_seq = res.getInt(0);
                            boolean updateSuccess = cacheImp.updateCacheData(
                                    tableName, row, memberId, cache_seq,
                                    uniqKey, encryptMap, allColumns);
                            if (updateSuccess) {
                                return cache_seq;
                            } else {
                                return -1;
                            }
                        } else {
                            return -1;
                        }
                        } finally {
                            PlutoSqliteInstrumentation.cursorClose(res);
                        }
                    } else {
                        return -1;
                    }
                }
            }
        }
        // Rows not matched above go through the shared insert statement, and its result is the
        // cache sequence the caller links.
        return cacheImp.insertCacheRecord(stmtInsert, allColumns, row, encryptMap,
                allRowVirtualDetail, memberId);
    }

    // ----------------------二级数据处理-----------------------------------
    // 为了满足MAP或者数组一些场景下的高效定位和拉去，我们制定规则如下
    // String，Int等基础数据类型，保持原值
    // MAP类型，我们取map的json字符串，拼上一个前缀“™™™™” 然后就是它了
    // ARRAY类型，我们取其json字符串，前缀为“©©©”

    /**
     * 循环遍历对属性中二级数据情况进行修正处理
     *
     * @param row
     *            ...
     */
    private void dealWithSecondaryData(Map<String, Object> row) {
        if (row == null || row.size() == 0) {
            return;
        }
        Set<String> keys = row.keySet();

        // Only the values of existing keys are replaced, so the key set being iterated keeps its
        // size.
        for (String key : keys) {
            Object oNode = row.get(key);
            // MAP二级嵌套情况
            if (oNode instanceof Map) {
                try {
                    // A map value becomes a fixed marker prefix followed by its JSON, so {a:1} is
                    // stored as the prefix plus {"a":1}; on a serialization error its toString is
                    // stored without a prefix.
                    String rawString = JsonUtils.map2jsonStr((Map<String, ?>) oNode);
                    rawString = "\u2122\u2122\u2122\u2122" + rawString;
                    row.put(key, rawString);
                } catch (Exception e) {
                    row.put(key, oNode.toString());
                    Logger.w(getClass(), e.getMessage() + ""); //$NON-NLS-1$
                }
            } else if (oNode instanceof List) {
                try {
                    // Lists get a different prefix, so they can be told apart from maps; values of
                    // other types, Java arrays included, are left unchanged.
                    String rawString = JsonUtils.obj2json(oNode);
                    rawString = "\u00a9\u00a9\u00a9" + rawString;
                    row.put(key, rawString);
                } catch (Exception e) {
                    row.put(key, oNode.toString());
                    Logger.w(getClass(), e.getMessage() + ""); //$NON-NLS-1$
                }
            }

        }
    }

    // /////////////////////////////////////////////
    // 外部获取信息
    // ///////////////////////////////////////////

    /**
     * 是否存在存储的请求
     *
     * @param request
     *            request
     * @param lastSeq
     *            lastSeq
     * @param page
     *            page
     * @param memberId
     *            memberId
     * @param name
     *            name
     * @param ns
     *            ns
     * @return ...
     */
    public boolean existListRequest(String request, String lastSeq, int page,
            String memberId, String name, String ns) {
        // Matches on the same request, last_seq, page, member and API values that updateListCache
        // writes, so an incremental save must be looked up with page 0 and an empty lastSeq.
        return cacheImp.existListRequest(request, lastSeq, page, memberId, name, ns);
    }

    /**
     * 获取缓存的列表结果
     *
     * @param tableName
     *            ...
     * @param request
     *            request
     * @param lastSeq
     *            lastSeq
     * @param page
     *            page
     * @param memberId
     *            memberId
     * @param pageSize
     *            pageSize
     * @param name
     *            name
     * @param ns
     *            ns
     * @return ...
     */
    public List<Map<String, Object>> getCacheListResult(String tableName,
            String request, String lastSeq, int page, String memberId,
            int pageSize, String name, String ns) {
        // The argument order changes here: pageSize moves ahead of memberId in the ICacheImp call.
        return cacheImp.arrayOfListRequest(tableName, request, lastSeq, page,
                pageSize, memberId, name, ns);
    }

    /**
     * 是否已经过期
     *
     * @param request
     *            request
     * @param lastSeq
     *            lastSeq
     * @param page
     *            page
     * @param memberId
     *            memberId
     * @param name
     *            name
     * @param ns
     *            ns
     * @return ...
     */
    boolean listRequestExpired(String request, String lastSeq, int page,
            String memberId, String name, String ns) {
        // Package-private, unlike the other lookups; it uses the same five-part request key as
        // existListRequest.
        return cacheImp.listRequestExpired(request, lastSeq, page, memberId, name, ns);
    }

    /**
     * 获取前备原始的global 字典,包含了原始的global内容
     *
     * @param request
     *            request
     * @param lastSeq
     *            lastSeq
     * @param page
     *            page
     * @param memberId
     *            memberId
     * @param name
     *            name
     * @param ns
     *            ns
     * @return global dict
     */
    public Map<String, Object> getCacheGlobal(String request, String lastSeq,
            int page, String memberId, String name, String ns) {
        // The record's global column was written by updateListCache, including the _last_seq entry
        // added there.
        return cacheImp.globalVarForListRequest(request, lastSeq, page, memberId, name,
                ns);
    }

    /**
     * 删除列表缓存
     *
     * @param entityId entity_id
     * @param ns 命名空间
     * @param name api的分组名称。
     * @param tableName 表名
     */
    public void deleteListCache(int entityId, String ns, String name,
            String tableName) {
        // Passes true as a fifth argument that this overload does not expose to callers.
        cacheImp.deleteListCache(entityId, ns, name, tableName, true);
    }

    /**
     * 查询缓存列表
     *
     * @param tableName
     *            表名
     * @param page
     *            页码
     * @param pageSize
     *            每页数量
     * @param whereCondition
     *            查询条件
     * @param memberRestrict
     *            true 加上_member_id=?限制， false不加此限制
     * @param memberId  查询的成员id
     * @return ...
     */
    public List<Map<String, Object>> searchListCache(String tableName,
            int page, int pageSize, String whereCondition, boolean memberRestrict,
            String memberId) {
        // whereCondition is handed to ICacheImp as it is.
        return cacheImp.searchListCache(tableName, page, pageSize, whereCondition,
                memberRestrict, memberId);
    }

    /**
     * 缓存表获取指定字段内容
     *
     * @param tableName
     *            表名
     * @param field
     *            需要返回的字段
     * @param whereCondition
     *            查询条件
     * @param memberRestrict
     *            true 加上_member_id=?限制， false不加此限制
     * @param memberId  查询的成员id
     * @return ...
     */
    public String listCacheField(String tableName, String field,
            String whereCondition, boolean memberRestrict, String memberId) {
        // whereCondition and field are handed on as they are, with the member restriction decided
        // by the flag.
        return cacheImp.listCacheField(tableName, field, whereCondition, memberRestrict,
                memberId);
    }

    /**
     * 判断 detail 是否存在
     *
     * @param request  请求
     * @param ns       命名空间
     * @param name     api的分组名称。
     * @param memberId 成员id
     * @return ...
     */
    public boolean existDetailRequest(String request, String ns, String name,
            String memberId) {
        // Looks up the detail cache by request, API ns and name, and member.
        return cacheImp.existDetailRequest(request, ns, name, memberId);
    }

    /**
     * 根据其他条件获取属性内容
     *
     * @param field
     *            字段名称，例如 "data"
     * @param request  请求
     * @param ns       命名空间
     * @param name     api的分组名称。
     * @param key      key
     * @param memberId 成员id
     * @return ...
     */
    public String detailCacheField(String field, String request, String ns,
            String name, String key, String memberId) {
        // field is passed on as given; getCacheDetailResult calls this with "data".
        return cacheImp
                .detailCacheField(field, request, ns, name, key, memberId);
    }

    /**
     * 判断缓存有没有过期
     *
     * @param request  请求
     * @param ns       命名空间
     * @param name     api的分组名称。
     * @param key      key
     * @param memberId 成员id
     * @return ...
     */
    public boolean detailRequestExpired(String request, String ns,
            String name, String key, String memberId) {
        // The stored expire values are absolute epoch seconds, produced by expireTime in
        // updateDetailCache.
        return cacheImp.detailRequestExpired(request, ns, name, key,
                memberId);
    }

    /**
     * 根据request 获取缓存内容, 详细内容,目前值还是 字典
     *
     * @param request  请求
     * @param ns       命名空间
     * @param name     api的分组名称。
     * @param key      key
     * @param memberId 成员id
     * @return map内容
     */
    public Map<String, Object> getCacheDetailResult(String request, String ns,
            String name, String key, String memberId) {
        // Reads the stored data column and parses it back into a map; a parse IOException is
        // printed, and null is returned.
        String json = detailCacheField("data", request, ns, name, key, //$NON-NLS-1$
                memberId);
        Map<String, Object> globalInfo = null;
        try {
            globalInfo = JsonUtils.json2map(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return globalInfo;
    }

    /**
     * 删除详细缓存
     *
     * @param entityId entity_id
     * @param ns       命名空间
     * @param name     api的分组名称。
     */
    public void deleteDetailCache(int entityId, String ns, String name) {
        // Passes entity id, ns and name straight to ICacheImp.
        cacheImp.deleteDetailCache(entityId, ns, name);
    }

    /**
     * 缓存某一列表字段
     *
     * @param field
     *            字段名称
     * @param ns
     *            命名空间
     * @param name
     *            api的分组名称。
     * @param keys
     *            key的列表
     * @param memberId
     *            成员id
     * @return ...
     */
    public List<String> detailCacheFieldList(String field, String ns,
            String name, List<String> keys, String memberId) {
        // Passes the key list and the other arguments straight to ICacheImp.
        return cacheImp.detailCacheFieldList(field, ns, name, keys,
                memberId);
    }
}
