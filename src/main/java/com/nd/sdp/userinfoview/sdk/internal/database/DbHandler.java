/*
 * Runs local SQLite reads and writes for templates and per-user data on the thread of one Looper.
 * Callers post a Message whose obj is a payload and whose what is a resource id; handleMessage
 * picks the operation, and query results return through the payload's callback on that same
 * thread. Each operation first issues its table's create statement, so tables are made on demand,
 * not in DbHelper.onCreate. Writes replace rows by deleting matching keys, then inserting in a
 * second transaction. Rows are inserted with status 0, queryUserData reads only status 0, and
 * queryUserDataBySourceType sets status -2 on the rows it returns.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.ent.ILog;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.sdk.internal.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Every method here runs from handleMessage, so the shared mWritableDatabase is used from the
 * handler's Looper thread.
 */
public final class DbHandler extends Handler {

    @Inject
    ILog mILog;
    /**
     * Read by the constructor, so it must be injected before mWritableDatabase is opened.
     */
    @Inject
    DbHelper mDbHelper;

    private static final String TAG = "DbHandler";

    /**
     * Opened once in the constructor and reused for every query, delete, insert and update in this
     * class.
     */
    private final SQLiteDatabase mWritableDatabase;

    DbHandler(Looper looper) {
        super(looper);
        // Injection has to come first; without it mDbHelper is still null on the next line and
        // construction fails with a NullPointerException.
        Dagger.instance.getSDKCmp().inject(this);
        // Opening the writable database can run DbHelper.onUpgrade when the schema version has
        // risen, which clears cached user info before any message is handled.
        mWritableDatabase = mDbHelper.getWritableDatabase();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatch checks the payload class first, then msg.what. A pair that matches no branch is
        // dropped without a reply, so a caller waiting on a query callback would never hear back.
        Object obj = msg.obj;
        if (obj instanceof TemplatePayLoad) {
            TemplatePayLoad templatePayLoad = (TemplatePayLoad) obj;
            if (msg.what == R.id.uivs_query_template) {
                List<DBTemplate> result = queryTemplate(templatePayLoad.getTemplateId());
                // The callback runs on this handler's thread. It gets an empty list, not null,
                // when nothing matches or the query throws.
                templatePayLoad.getListAction1().call(result);
            } else if (msg.what == R.id.uivs_update_template) {
                // Updates have no callback, so the sender gets no signal when the write finishes
                // or fails.
                updateTemplate(templatePayLoad.getTemplateList());
            }
        } else if (obj instanceof TemplateIdPayLoad) {
            TemplateIdPayLoad templateIdPayLoad = (TemplateIdPayLoad) obj;
            if (msg.what == R.id.uivs_query_template_id_list) {
                List<String> result = queryTemplateIdList(templateIdPayLoad.getItemIdList());
                templateIdPayLoad.getListAction1().call(result);
            }
        } else if (obj instanceof UserDataPayLoad) {
            UserDataPayLoad userDataPayLoad = (UserDataPayLoad) obj;
            if (msg.what == R.id.uivs_query_user_data) {
                List<String> itemIdList = userDataPayLoad.getItemIdList();
                long uid = userDataPayLoad.getUid();
                Map<String, String> extraParams = userDataPayLoad.getExtraParams();
                // Only rows with status 0 come back, so entries already returned by the
                // source-type query are left out.
                List<DBUserData> result = queryUserData(itemIdList, uid, extraParams);
                userDataPayLoad.getListAction1().call(result);
            } else if (msg.what == R.id.uivs_update_user_data) {
                updateUserInfo(userDataPayLoad.getDBUserDataList());
            } else if (msg.what == R.id.uivs_query_user_data_by_source_type) {
                long uid = userDataPayLoad.getUid();
                String sourceType = userDataPayLoad.getSourceType();
                // An empty or null source type widens this to every row of the uid.
                List<DBUserData> userDataList = queryUserDataBySourceType(uid, sourceType);
                userDataPayLoad.getListAction1().call(userDataList);
            }
        }
    }

    /**
     * Replaces all rows of each given template id. For example, two entries that share template id
     * T run the delete for T twice (the second removes nothing), then insert both, so T ends up
     * with two rows.
     */
    private void updateTemplate(List<DBTemplate> templateList) {
        // Null or empty input returns before the table is even created.
        if (templateList == null || templateList.isEmpty()) {
            return;
        }
        createTemplateTableIfNotExit(mWritableDatabase);
        final String templateTableName = DbUtil.getTemplateTableName();

        //先删除本地这些模板
        try {
            // All deletes share one transaction. If any delete throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every delete of this call, but the insert
            // block below still runs.
            mWritableDatabase.beginTransaction();
            String selection = "template_id = ?";
            String[] selectionArgs;
            for (DBTemplate template : templateList) {
                selectionArgs = new String[]{template.getTemplateId()};
                PlutoSqliteInstrumentation.delete(mWritableDatabase, templateTableName, selection, selectionArgs);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                // endTransaction sits in finally so the transaction is always closed; an exception
                // from it is logged and not rethrown.
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        //插入本地
        try {
            mWritableDatabase.beginTransaction();
            // One ContentValues is reused and cleared on each pass, so each insert carries only
            // the current template's values.
            ContentValues contentValues = new ContentValues();
            for (DBTemplate template : templateList) {
                contentValues.clear();
                contentValues.put("template_id", template.getTemplateId());
                contentValues.put("item_id", template.getItemId());
                contentValues.put("type", template.getType());
                contentValues.put("_order", template.getOrder());
                contentValues.put("bg_color", template.getBgColor());
                contentValues.put("font_color", template.getFontColor());
                contentValues.put("font_size", template.getFontSize());
                contentValues.put("icon_id", template.getIconId());
                contentValues.put("icon_width", template.getIconWidth());
                contentValues.put("icon_height", template.getIconHeight());
                contentValues.put("row_limit", template.getRowLimit());
                contentValues.put("overflow", template.getOverflow());
                // Boolean values go into SQLite as the integers 1 and 0.
                contentValues.put("auto", template.isAuto());
                contentValues.put("mono", template.isMono());
                contentValues.put("mask", template.getMask());
                contentValues.put("has_link", template.isHasLink());
                contentValues.put("link", template.getLink());
                // The four config maps are stored as JSON text produced by
                // UserInfoUtils.mapToJson.
                contentValues.put("text_config", UserInfoUtils.mapToJson(template.getTextConfig()));
                contentValues.put("bg_color_config", UserInfoUtils.mapToJson(template.getBgColorConfig()));
                contentValues.put("font_color_config", UserInfoUtils.mapToJson(template.getFontColorConfig()));
                contentValues.put("icon_id_config", UserInfoUtils.mapToJson(template.getIconIdConfig()));
                contentValues.put("update_time", template.getUpdateTime());
                PlutoSqliteInstrumentation.insert(mWritableDatabase, templateTableName, null, contentValues);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Replaces user rows keyed by item_id, uid and ext_params, in the same two steps as
     * updateTemplate: a delete transaction, then an insert transaction.
     */
    private void updateUserInfo(List<DBUserData> userDataList) {
        if (userDataList == null || userDataList.isEmpty()) {
            return;
        }
        createUserInfoTableIfNotExit(mWritableDatabase);
        final String userInfoTableName = DbUtil.getUserInfoTableName();

        //先删除本地这些用户数据
        try {
            mWritableDatabase.beginTransaction();
            StringBuilder selection = new StringBuilder();
            //item_id = ? AND uid = ? AND ext_params = ?
            selection.append("item_id").append(" = ? AND ")
                    .append("uid").append(" = ? AND ")
                    .append("ext_params").append(" = ?");
            String[] selectionArgs;
            for (DBUserData userData : userDataList) {
                // The uid is bound as its decimal string, the same form queryUserData binds, so
                // both sides match rows written here.
                selectionArgs = new String[]{userData.getItemId(), String.valueOf(userData.getUid()),
                        userData.getExtParams()};
                PlutoSqliteInstrumentation.delete(mWritableDatabase, userInfoTableName, selection.toString(), selectionArgs);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        //插入本地
        try {
            mWritableDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            for (DBUserData userData : userDataList) {
                contentValues.clear();
                contentValues.put("item_id", userData.getItemId());
                contentValues.put("uid", userData.getUid());
                contentValues.put("value", userData.getValue());
                contentValues.put("source_type", userData.getSourceType());
                contentValues.put("ext_params", userData.getExtParams());
                contentValues.put("error_code", userData.getErrorCode());
                contentValues.put("update_time", userData.getUpdateTime());
                // Each written row gets status 0. This makes it visible to queryUserData again,
                // including a row that queryUserDataBySourceType had set to -2.
                contentValues.put("status", 0);
                PlutoSqliteInstrumentation.insert(mWritableDatabase, userInfoTableName, null, contentValues);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Returns every row of one template id, sorted ascending by _order. The list is empty when
     * nothing matches or the query throws.
     */
    private List<DBTemplate> queryTemplate(String templateId) {
        createTemplateTableIfNotExit(mWritableDatabase);

        String selection = "template_id = ?";
        String[] selectionArgs = new String[]{templateId};

        List<DBTemplate> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                    DbUtil.getTemplateTableName(),
                    DbConst.TEMPLATE_TABLE_COLUMN.COLUMNS,
                    selection,
                    selectionArgs,
                    null, null, "_order");
            while (cursor.moveToNext()) {
                DBTemplate template = DbUtil.getDBTemplate(cursor);
                result.add(template);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            // The cursor is closed in finally, so it is also released when mapping a row throws.
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return result;
    }

    /**
     * Runs one query per item id and joins the results in itemIdList order. For item ids [a, b],
     * it binds (uid, flattened params, a) and then (uid, flattened params, b).
     */
    private List<DBUserData> queryUserData(List<String> itemIdList, long uid, Map<String, String> extraParams) {
        createUserInfoTableIfNotExit(mWritableDatabase);
        String userInfoTableName = DbUtil.getUserInfoTableName();

        String selection;

        StringBuilder sb = new StringBuilder();
        // The status test uses the literal 0 in the SQL, not a bound argument; only the other
        // three values are bound.
        sb.append("uid").append(" = ? AND ")
                .append("ext_params").append(" = ? AND ")
                .append("item_id").append(" = ? AND ")
                .append("status").append(" = ").append(0);
        selection = sb.toString();

        List<DBUserData> result = new ArrayList<>();
        Cursor cursor;
        for (String itemId : itemIdList) {
            cursor = null;
            try {
                // extraParams is flattened by UIVSUtil.flatMapToString on every pass. It must
                // produce the same string that was stored in ext_params, or no row matches.
                String[] selectionArgs = new String[]{String.valueOf(uid), UIVSUtil.flatMapToString(extraParams), itemId};
                cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                        userInfoTableName,
                        DbConst.USER_INFO_TABLE_COLUMN.USER_INFO_COLUMNS,
                        selection,
                        selectionArgs,
                        null, null, null);
                while (cursor.moveToNext()) {
                    DBUserData userData = DbUtil.getDBUserData(cursor);
                    result.add(userData);
                }
            } catch (Exception e) {
                // A failure on one item id is logged and the loop moves on, so the result can hold
                // rows for some items and none for others.
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return result;
    }

    /**
     * Returns the uid's rows, filtered by source type when one is given and with no filter on
     * status. It then marks every returned row with status -2.
     */
    private List<DBUserData> queryUserDataBySourceType(long uid, String sourceType) {
        createUserInfoTableIfNotExit(mWritableDatabase);
        List<DBUserData> userDataList = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        selection.append("uid").append(" = ? ");
        String[] selectionArgs;
        // With an empty source type, the selection stays "uid = ? " with one argument; otherwise
        // it becomes "uid = ?  AND source_type = ?" with two arguments.
        if (!EntStringUtil.isEmpty(sourceType)) {
            selection.append(" AND ").append("source_type")
                    .append(" = ?");
            selectionArgs = new String[]{String.valueOf(uid), sourceType};
        } else {
            selectionArgs = new String[]{String.valueOf(uid)};
        }
        String userInfoTableName = DbUtil.getUserInfoTableName();
        Cursor cursor = null;
        try {
            cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                    userInfoTableName,
                    DbConst.USER_INFO_TABLE_COLUMN.USER_INFO_COLUMNS,
                    selection.toString(),
                    selectionArgs,
                    null, null, null);
            while (cursor.moveToNext()) {
                DBUserData userData = DbUtil.getDBUserData(cursor);
                userDataList.add(userData);
            }
        } catch (Exception e) {
            // A failed read leaves the list partly filled or empty; the marking step below still
            // runs over whatever was read.
            mILog.w(TAG, EntLog.getMessage(e), e);
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        //此处对查出来的userData对象进行了标记清除
        try {
            // Each returned row is marked by its item_id, uid and ext_params key, so any row with
            // that key gets status -2, even one with another source type. Such rows drop out of
            // queryUserData until updateUserInfo rewrites them with status 0.
            mWritableDatabase.beginTransaction();
            StringBuilder signClearWhereClause = new StringBuilder();
            signClearWhereClause.append("item_id").append(" = ? AND ")
                    .append("uid").append(" = ? AND ")
                    .append("ext_params").append(" = ?");
            String[] signClearWhereArgs;
            for (DBUserData userData : userDataList) {
                signClearWhereArgs = new String[]{userData.getItemId(), String.valueOf(userData.getUid()),
                        userData.getExtParams()};
                ContentValues values = new ContentValues(1);
                values.put("status", -2);
                PlutoSqliteInstrumentation.update(mWritableDatabase, userInfoTableName, values,
                        signClearWhereClause.toString(), signClearWhereArgs);
            }
            mWritableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                mWritableDatabase.endTransaction();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        // The list holds what was read before the marking step, not the rows after their status
        // changed.
        return userDataList;
    }

    /**
     * Returns the distinct template ids used by the given item ids, in first-seen order. For
     * example, x maps to [T1, T2] and y maps to [T2, T3], giving [T1, T2, T3].
     */
    private List<String> queryTemplateIdList(List<String> itemIdList) {
        createTemplateTableIfNotExit(mWritableDatabase);

        List<String> templateIdList = new ArrayList<>();
        String[] columns = new String[]{"template_id"};
        String selection = "item_id = ?";
        Cursor cursor;
        for (String itemId : itemIdList) {
            cursor = null;
            try {
                String[] selectionArgs = new String[]{itemId};
                cursor = PlutoSqliteInstrumentation.query(mWritableDatabase,
                        DbUtil.getTemplateTableName(),
                        columns,
                        selection,
                        selectionArgs,
                        null, null, null);
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if the column is missing; the catch below logs
                    // it and the loop moves to the next item id.
                    int templateIdIndex = cursor.getColumnIndexOrThrow("template_id");
                    String templateId = cursor.getString(templateIdIndex);
                    // The duplicate check is a linear scan of the list built so far, which keeps
                    // the first-seen order.
                    if (!templateIdList.contains(templateId)) {
                        templateIdList.add(templateId);
                    }
                }
            } catch (Exception e) {
                mILog.w(TAG, EntLog.getMessage(e), e);
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return templateIdList;
    }

    private void createTemplateTableIfNotExit(SQLiteDatabase db) {
        // The DbConst statement is filled with UIVSUtil.getLanguage(). Locale.ROOT makes the
        // formatting the same whatever the device locale is.
        String createTableUserInfo = String.format(Locale.ROOT, DbConst.Sql.CREATE_TABLE_TEMPLATE, UIVSUtil.getLanguage());
        PlutoSqliteInstrumentation.execSQL(db, createTableUserInfo);
    }

    private void createUserInfoTableIfNotExit(SQLiteDatabase db) {
        // The uid is read from the SDK component on every call. It is filled into the create
        // statement with the language, again under Locale.ROOT, so its digits do not depend on the
        // device locale.
        long currentUid = Dagger.instance.getSDKCmp().getCurrentUid();
        String createTableUserInfo = String.format(Locale.ROOT, DbConst.Sql.CREATE_TABLE_USER_INFO, UIVSUtil.getLanguage(), currentUid);
        PlutoSqliteInstrumentation.execSQL(db, createTableUserInfo);
    }

}
