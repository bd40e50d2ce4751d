/*
 * Keeps per-item sync records in the t_sync_mark SQLite table, where a record is identified by
 * item id and type, parent id and type, owner, user id, environment and an optional business type.
 * querySyncMark is the single reader that the album helpers build on. insertOrUpdateSyncMark,
 * updateSyncState and eraseSyncVer write or change rows. An empty business type is turned into
 * null and matched with IS NULL, because SQL equality never matches NULL. Every method that opens
 * the sync database calls closeSyncDatabase in its finally block, and a SQLException is logged and
 * reported as false or null.
 */
package com.nd.module_cloudalbum.sdk.sync.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.model.SyncMark;
import com.nd.module_cloudalbum.sdk.sync.model.SyncState;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers, so no instance state is shared between calls; each call opens and
 * closes the sync database itself.
 */
public class CloudalbumSyncMarkDao extends AbstractSyncDao {
    private static final String LOG_TAG = "SyncMarkDao";

    /**
     * Private so the class is used only through its static methods.
     */
    private CloudalbumSyncMarkDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Clears the version of one mark by writing an empty string to ver instead of deleting the
     * row, so the row's state and parent link stay in place. Returns true when at least one row
     * matched all the key columns, and false on bad input, a database that is not open, or a
     * SQLException.
     */
    public static boolean eraseSyncVer(Context context, String id, SyncType syncType,
                                       String parentId, SyncType parentType, final AlbumOwner owner, final String uid,
                                       final String env, final String type) {
        // The owner null check must come before owner.getCompletedOwner(); short-circuit
        // evaluation keeps the call from running on a null owner. Any missing key part returns
        // before the database is opened.
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(id) || syncType == null || TextUtils.isEmpty(parentId) || parentType == null) {
            return false;
        }
        // Normalizes the business type, for example type "" becomes null and selects the IS NULL
        // branch with 7 arguments, while type "x" selects the =? branch with 8.
        final String finalType = StringUtils.isEmpty(type) ? null : type;
        SQLiteDatabase database = null;
        try {
            database = openSyncDatabase(context);
            // When the database is not open, no update runs and the method falls through to return
            // false after finally has closed it.
            if (database.isOpen()) {
                ContentValues values = new ContentValues();
                // After this, getSyncVer returns "" rather than null for the row, and
                // querySyncMark still returns the mark with an empty version.
                values.put("ver", "");

                String selection;
                String[] selectionArgs;
                // The two selections differ only in their last clause, so the argument array must
                // grow by one in the typed branch to match the extra placeholder.
                if (StringUtils.isEmpty(finalType)) {
                    selection = "id=? AND sync_type=? AND parent_id=? AND parent_type=? AND owner=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    selectionArgs = new String[]{id, syncType.getValue(), parentId, parentType.getValue(), owner.getCompletedOwner(), uid,
                            env};
                } else {
                    selection = "id=? AND sync_type=? AND parent_id=? AND parent_type=? AND owner=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    selectionArgs = new String[]{id, syncType.getValue(), parentId, parentType.getValue(), owner.getCompletedOwner(), uid,
                            env, finalType};
                }

                // If several rows match, all of them are cleared, and any positive count gives
                // true.
                int rows = PlutoSqliteInstrumentation.update(database, "t_sync_mark", values, selection, selectionArgs);
                return rows > 0;
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "eraseSyncVer error", e);
        } finally {
            closeSyncDatabase();
        }
        return false;
    }

    /**
     * Returns the ver column of the first row matching all the key columns. Returns null when no
     * row matches, the input is invalid, the database is not open or the query fails. There is no
     * ORDER BY, so with duplicate rows the row that is read is not fixed.
     */
    public static String getSyncVer(Context context, String id, SyncType syncType, String parentId, SyncType parentType,
                                    final AlbumOwner owner, final String uid, final String env, final String type) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())
                || TextUtils.isEmpty(id) || syncType == null || TextUtils.isEmpty(parentId) || parentType == null) {
            return null;
        }
        final String finalType = StringUtils.isEmpty(type) ? null : type;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = openSyncDatabase(context);
            if (database.isOpen()) {

                String selection;
                String[] selectionArgs;
                if (StringUtils.isEmpty(finalType)) {
                    selection = "id=? AND sync_type=? AND parent_id=? AND parent_type=? AND owner=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type is null";
                    selectionArgs = new String[]{id, syncType.getValue(), parentId, parentType.getValue(), owner.getCompletedOwner(), uid,
                            env};
                } else {
                    selection = "id=? AND sync_type=? AND parent_id=? AND parent_type=? AND owner=? AND _uid=? AND _env=?"
                            + " AND sdp_biz_type=?";
                    selectionArgs = new String[]{id, syncType.getValue(), parentId, parentType.getValue(), owner.getCompletedOwner(), uid,
                            env, finalType};
                }

                // Null columns selects every column, so ver can be looked up by name.
                cursor = PlutoSqliteInstrumentation.query(database, "t_sync_mark", null, selection, selectionArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("ver"));
                }
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "getSyncVer error", e);
        } finally {
            // The cursor is released before the database so it is not left pointing into a closed
            // connection.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            closeSyncDatabase();
        }
        return null;
    }

    /**
     * True when any album mark that is not removed exists under the given catalog. querySyncMark
     * returns null for invalid input, which gives false here, and an empty id drops the id filter,
     * so the check then covers any album in that catalog.
     */
    public static boolean hasAlbumSyncMark(Context context, String id, String parentId, AlbumOwner ownerRealm, String currentUid, String env, String type) {
        List<SyncMark> marks = querySyncMark(context, id, SyncType.ALBUM, parentId, SyncType.CATALOG, ownerRealm, currentUid, env, type);
        return marks != null && !marks.isEmpty();
    }

    /**
     * Upserts one mark inside a transaction by trying an update first and inserting only when no
     * row changed. The update matches only id, uid, env and business type, not sync type, parent
     * or owner, so an existing row with the same id under another parent is rewritten with the new
     * parent and owner rather than duplicated.
     */
    public static boolean insertOrUpdateSyncMark(Context context, String id, SyncType syncType, String parentId, SyncType parentType, SyncState syncState, String ver,
                                                 final AlbumOwner owner, final String uid, final String env, final String type) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env) || TextUtils.isEmpty(id) || syncType == null
                || TextUtils.isEmpty(parentId) || parentType == null || owner == null || TextUtils.isEmpty(owner.getCompletedOwner())) {
            return false;
        }
        final String finalType = StringUtils.isEmpty(type) ? null : type;

        SQLiteDatabase database = openSyncDatabase(context);
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("sync_type", syncType.getValue());
        if (!TextUtils.isEmpty(parentId)) {
            values.put("parent_id", parentId);
        }
        if (!TextUtils.isEmpty(parentType.getValue())) {
            values.put("parent_type", parentType.getValue());
        }
        // A null state leaves sync_state untouched on update and unset on insert.
        if (syncState != null) {
            values.put("sync_state", syncState.getValue());
        }
        // An empty ver is not written, so this method can never clear a stored version;
        // eraseSyncVer does that.
        if (!TextUtils.isEmpty(ver)) {
            values.put("ver", ver);
        }
        values.put("owner", owner.getCompletedOwner());
        values.put("_uid", uid);
        values.put("_env", env);
        values.put("_modify_time", System.currentTimeMillis());
        // Stored explicitly, so an empty type writes NULL and keeps the row findable by the IS
        // NULL selections elsewhere.
        values.put("sdp_biz_type", finalType);

        try {
            // Wraps update and insert so they commit together; endTransaction in finally rolls
            // back if setTransactionSuccessful was not reached.
            database.beginTransaction();
            String selection;
            String[] selectionArgs;
            if (StringUtils.isEmpty(finalType)) {
                selection = "id=? AND _uid=? AND _env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{id, uid, env};
            } else {
                selection = "id=? AND _uid=? AND _env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{id, uid, env, finalType};
            }
            int nums = PlutoSqliteInstrumentation.update(database, "t_sync_mark", values, selection, selectionArgs);
            if (nums <= 0) {
                PlutoSqliteInstrumentation.insert(database, "t_sync_mark", null, values);
            }
            // Reaching this point returns true whether the row was updated or inserted.
            database.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            Log.e(LOG_TAG, "insertOrUpdateSyncMark error", e);
        } finally {
            database.endTransaction();
            closeSyncDatabase();
        }
        return false;
    }


    /**
     * Returns the version of the first album mark under the catalog, or null when there is none.
     * Because an empty id drops the id filter, the result is then the version of whichever album
     * row comes first.
     */
    public static String queryAlbumSyncVer(Context context, String id, String parentId, AlbumOwner ownerRealm, String currentUid, String env, String type) {
        List<SyncMark> marks = querySyncMark(context, id, SyncType.ALBUM, parentId, SyncType.CATALOG, ownerRealm, currentUid, env, type);
        if (marks != null && !marks.isEmpty() && marks.get(0) != null) {
            return marks.get(0).getVer();
        }
        return null;
    }

    /**
     * Groups every album mark that is not removed, across all catalogs, by parent id. For example,
     * marks (a1,c1), (a2,c1) and (a3,c2) give {c1:[a1,a2], c2:[a3]}. Returns null instead of an
     * empty map when nothing is found or the input is invalid.
     */
    public static Map<String, List<SyncMark>> queryAllAlbumSyncMarks(Context context, final AlbumOwner owner, final String uid, final String env, final String type) {
        Map<String, List<SyncMark>> results = null;
        List<SyncMark> marks = querySyncMark(context, null, SyncType.ALBUM, null, SyncType.CATALOG, owner, uid, env, type);
        if (marks != null && !marks.isEmpty()) {
            results = new HashMap<String, List<SyncMark>>();
            for (SyncMark mark : marks) {
                // Marks without an id or a parent cannot be keyed or used, so they are dropped
                // from the map.
                if (mark == null || TextUtils.isEmpty(mark.getId()) || TextUtils.isEmpty(mark.getParentId())) {
                    continue;
                }
                String parentId = mark.getParentId();
                List<SyncMark> syncMarkList;
                // A missing key or a null value fails this test, so a fresh list is started for
                // that parent.
                if (results.containsKey(parentId) && results.get(parentId) instanceof List<?>) {
                    syncMarkList = results.get(parentId);
                } else {
                    syncMarkList = new ArrayList<SyncMark>();
                }
                syncMarkList.add(mark);

                // Needed for a new list; for an existing list it puts back the same object.
                results.put(parentId, syncMarkList);
            }
        }
        return results;
    }

    /**
     * Lists the ids of album marks that are not removed, in cursor order. A null or empty parentId
     * drops the parent filter and returns albums from every catalog. Returns null when nothing is
     * found.
     */
    public static List<String> querySyncAlbumIds(Context context, String parentId, final AlbumOwner owner, final String uid, final String env, final String type) {
        List<String> results = null;
        List<SyncMark> marks = querySyncMark(context, null, SyncType.ALBUM, parentId, SyncType.CATALOG, owner, uid, env, type);
        if (marks != null && !marks.isEmpty()) {
            results = new ArrayList<String>();
            for (SyncMark mark : marks) {
                if (mark == null || TextUtils.isEmpty(mark.getId())) {
                    continue;
                }
                results.add(mark.getId());
            }
        }
        return results;
    }

    /**
     * Returns the marks that are not removed and match the owner, uid, env and business type. id,
     * parentId and parentType narrow the result only when given. Returns null only for invalid
     * input; a database that is not open gives an empty list, and a SQLException part way through
     * the rows returns the marks read so far.
     */
    public static List<SyncMark> querySyncMark(Context context, String id, SyncType syncType, String parentId, SyncType parentType, final AlbumOwner owner,
                                               final String uid, final String env, final String type) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env) || owner == null || TextUtils.isEmpty(owner.getCompletedOwner()) || syncType == null) {
            return null;
        }
        final String finalType = StringUtils.isEmpty(type) ? null : type;

        List<SyncMark> lst = new ArrayList<SyncMark>();

        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = openSyncDatabase(context);
            if (database.isOpen()) {

                List<String> args = new ArrayList<>();
                StringBuilder query = new StringBuilder();
                // Only column names and the fixed removed-state value are concatenated into the
                // SQL. Caller values go through ? placeholders, and args is filled in the same
                // order as the placeholders. For example, with id null, parentId "c1", CATALOG and
                // an empty type there are 6 arguments: type, parent id, parent type, owner, uid,
                // env.
                query.append("SELECT * FROM ")
                        .append("t_sync_mark")
                        .append(" WHERE ").append("sync_type").append("=? ");
                args.add(syncType.getValue());
                if (!TextUtils.isEmpty(id)) {
                    query.append(" AND ").append("id").append("=? ");
                    args.add(id);
                }
                if (!TextUtils.isEmpty(parentId)) {
                    query.append(" AND ").append("parent_id").append("=? ");
                    args.add(parentId);
                }

                if (parentType != null) {
                    query.append(" AND ").append("parent_type").append("=? ");
                    args.add(parentType.getValue());
                }
                // rows marked as removed are skipped
                query.append(" AND (").append("sync_state").append("!=").append(SyncState.REMOVED.getValue());
                // Needed because a != test against NULL is not true, so rows with no state would
                // otherwise be filtered out too.
                query.append(" OR ").append("sync_state").append(" IS NULL)");
                // These three placeholders come after the state clause, so their arguments must be
                // added after any id and parent arguments.
                query.append(" AND ").append("owner").append("=? ");
                query.append(" AND ").append("_uid").append("=? ");
                query.append(" AND ").append("_env").append("=? ");
                args.add(owner.getCompletedOwner());
                args.add(uid);
                args.add(env);
                if (StringUtils.isEmpty(finalType)) {
                    query.append(" AND ").append("sdp_biz_type").append(" IS NULL");
                } else {
                    query.append(" AND ").append("sdp_biz_type").append("=?");
                    args.add(finalType);
                }
                // Sized exactly, so toArray fills this array instead of allocating another.
                String[] argsStr = new String[args.size()];
                cursor = PlutoSqliteInstrumentation.rawQuery(database, query.toString(), args.toArray(argsStr));
                while (cursor.moveToNext()) {
                    String id_s = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    String sync_type_s = cursor.getString(cursor.getColumnIndexOrThrow("sync_type"));
                    String parent_id_s = cursor.getString(cursor.getColumnIndexOrThrow("parent_id"));
                    String parent_type_s = cursor.getString(cursor.getColumnIndexOrThrow("parent_type"));
                    String ver_s = cursor.getString(cursor.getColumnIndexOrThrow("ver"));
                    int sync_state_i = cursor.getInt(cursor.getColumnIndexOrThrow("sync_state"));

                    SyncMark syncMark = new SyncMark();
                    syncMark.setId(id_s);
                    syncMark.setSyncType(SyncType.from(sync_type_s));
                    syncMark.setParentId(parent_id_s);
                    syncMark.setParentType(SyncType.from(parent_type_s));
                    syncMark.setVer(ver_s);
                    syncMark.setSyncState(SyncState.from(sync_state_i));
                    lst.add(syncMark);
                }
            }
        } catch (SQLException e) {
            Log.e(LOG_TAG, "queryMark error", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            closeSyncDatabase();
        }
        return lst;
    }

    /**
     * Sets a new state on the one mark matching all the key columns and refreshes _modify_time.
     * Unlike insertOrUpdateSyncMark it never inserts, so it returns false when no such row exists.
     * syncState is required here.
     */
    public static boolean updateSyncState(Context context, String id, SyncType syncType, String parentId, SyncType parentType, SyncState syncState, final AlbumOwner owner, final String uid, final String env, final String type) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(env) || TextUtils.isEmpty(id) || syncType == null
                || TextUtils.isEmpty(parentId) || parentType == null || owner == null || TextUtils.isEmpty(owner.getCompletedOwner()) || syncState == null) {
            return false;
        }
        final String finalType = StringUtils.isEmpty(type) ? null : type;

        SQLiteDatabase database = openSyncDatabase(context);
        try {
            ContentValues values = new ContentValues();
            values.put("sync_state", syncState.getValue());
            values.put("_modify_time", System.currentTimeMillis());
            // Writes the same normalized type that the selection matches, so the row's business
            // type stays the same.
            values.put("sdp_biz_type", finalType);
            database.beginTransaction();

            String selection;
            String[] selectionArgs;
            if (StringUtils.isEmpty(finalType)) {
                selection = "id=? AND sync_type=? AND parent_id=? AND parent_type=? AND owner=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type is null";
                selectionArgs = new String[]{id, syncType.getValue(), parentId, parentType.getValue(), owner.getCompletedOwner(), uid, env};
            } else {
                selection = "id=? AND sync_type=? AND parent_id=? AND parent_type=? AND owner=? AND _uid=? AND _env=?"
                        + " AND sdp_biz_type=?";
                selectionArgs = new String[]{id, syncType.getValue(), parentId, parentType.getValue(), owner.getCompletedOwner(), uid, env, finalType};
            }
            int nums = PlutoSqliteInstrumentation.update(database, "t_sync_mark", values, selection, selectionArgs);
            // Commits even when no row matched, since there is nothing to undo; the caller sees
            // false from the count.
            database.setTransactionSuccessful();

            return nums > 0;
        } catch (SQLException e) {
            Log.e(LOG_TAG, "updateSyncState error", e);
        } finally {
            database.endTransaction();
            closeSyncDatabase();
        }
        return false;
    }
}
