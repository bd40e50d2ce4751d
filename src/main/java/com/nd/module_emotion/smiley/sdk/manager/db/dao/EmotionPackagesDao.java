/*
 * Persists emotion package records in the t_emotion_pkgs table, one row per package id, user id
 * and environment. Public methods are static and synchronized, and each opens the emotion database
 * through SmileyManager and closes it in a finally block. Saving maps an EmotionPackage to
 * ContentValues through fillContentValues, storing scalar fields as text and the image, smiley and
 * language collections as JSON strings. Reading maps a cursor row back through
 * buildEmotionPackage, parsing those JSON columns with JsonUtil. Saving updates a matching row
 * first and inserts under a new GUID only when none matched; errors are logged rather than thrown.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionImgs;
import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.bean.list.EmotionLanguageList;
import com.nd.module_emotion.smiley.sdk.manager.bean.list.SmileyList;
import com.nd.module_emotion.smiley.sdk.manager.db.tables.EmotionPackagesTable;
import com.nd.module_emotion.smiley.sdk.manager.util.IDGenerator;
import com.nd.module_emotion.smiley.sdk.manager.util.JsonUtil;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 表情组操作类
 */
public class EmotionPackagesDao {
    private static final String LOG_TAG = "EmotionPackagesDao";

    private static final String TABLE_EMOTION_PACKAGES = "t_emotion_pkgs";

    /**
     * The private constructor leaves only the static methods; the guarded branch never runs,
     * because Boolean.FALSE unboxes to false.
     */
    private EmotionPackagesDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 查找表情组
     */
    public synchronized static EmotionPackage findEmotionPackage(Context context, String pkgId, long uid, String env) {
        EmotionPackage result = null;
        // Reads need a positive uid, while the write and delete methods accept any non-zero uid.
        if (!TextUtils.isEmpty(pkgId) && uid > 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            Cursor cursor = null;
            try {
                // Only the first matching row is converted; any further rows are ignored.
                cursor = PlutoSqliteInstrumentation.query(database, TABLE_EMOTION_PACKAGES, null, EmotionPackagesTable.PKG_ID + "=? AND _uid=? AND _env=?", new String[]{pkgId, String.valueOf(uid), env}, null, null, null);
                if (cursor.moveToFirst()) {
                    result = buildEmotionPackage(cursor);
                }
            } catch (Exception e) {
                // Any exception from the query or from building the package, such as a missing
                // column, is logged and the method returns null.
                Log.e(LOG_TAG, "findEmotionPackage error-->", e);
            } finally {
                if (null != cursor && !cursor.isClosed()) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
        return result;
    }

    /**
     * Cursor 转化为EmotionPackage
     */
    private synchronized static EmotionPackage buildEmotionPackage(Cursor cursor) {
        EmotionPackage result = null;
        if (null != cursor && !cursor.isClosed()) {
            final String pkgId = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.PKG_ID));
            final String categoryId = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.CATEGORY_ID));
            final String pkgName = cursor.getString(cursor.getColumnIndexOrThrow("pkg_name"));
            final String path = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.PATH));
            final String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            final String smileyExt = cursor.getString(cursor.getColumnIndexOrThrow("smiley_ext"));
            final String thumbExt = cursor.getString(cursor.getColumnIndexOrThrow("thumb_ext"));
            final String visible = cursor.getString(cursor.getColumnIndexOrThrow("visable"));
            final String version = cursor.getString(cursor.getColumnIndexOrThrow(EmotionPackagesTable.VERSION));
            final String order = cursor.getString(cursor.getColumnIndexOrThrow("_order"));

            final String intro = cursor.getString(cursor.getColumnIndexOrThrow("intro"));
            final String label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
            final String author = cursor.getString(cursor.getColumnIndexOrThrow("author"));
            final String payType = cursor.getString(cursor.getColumnIndexOrThrow("pay_type"));
            final String price = cursor.getString(cursor.getColumnIndexOrThrow("price"));
            // These three columns hold the JSON text written by fillContentValues, which is an
            // empty string when serialization produced nothing.
            final String imgsJson = cursor.getString(cursor.getColumnIndexOrThrow("imgs"));
            final String smileysJson = cursor.getString(cursor.getColumnIndexOrThrow("smileys"));
            final String languagesJson = cursor.getString(cursor.getColumnIndexOrThrow("languages"));

            result = new EmotionPackage();
            result.setPkgId(pkgId);
            result.setCategoryId(categoryId);
            result.setPkgName(pkgName);
            result.setPath(path);
            result.setType(type);
            result.setSmileyExt(smileyExt);
            result.setThumbExt(thumbExt);
            result.setVisable(visible);
            result.setVersion(version);
            result.setOrder(order);

            result.setIntro(intro);
            result.setLabel(label);
            result.setAuthor(author);
            result.setPayType(payType);
            result.setPrice(price);

            // Each JSON column is turned back into its typed collection here, the reverse of the
            // toJson calls in fillContentValues.
            final EmotionImgs imgs = JsonUtil.parseObj(imgsJson, EmotionImgs.class);
            result.setImgs(imgs);

            final SmileyList smileys = JsonUtil.parseObj(smileysJson, SmileyList.class);
            result.setSmileys(smileys);

            final EmotionLanguageList languages = JsonUtil.parseObj(languagesJson, EmotionLanguageList.class);
            result.setLanguages(languages);
        }
        return result;
    }

    /**
     * 保存表情组
     */
    public synchronized static void insertOrUpdateEmotionPackage(Context context, EmotionPackage emotPkg, long uid, String env) {

        // Needs a package with a non-empty id, a non-zero uid and a non-empty env; otherwise
        // nothing is written, and since the method returns void the caller gets no signal.
        if (null != emotPkg && !TextUtils.isEmpty(emotPkg.getPkgId()) && uid != 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            final ContentValues values = new ContentValues();
            // fillContentValues leaves out empty scalar fields, so on update those columns keep
            // their stored values instead of being blanked.
            fillContentValues(values, emotPkg);

            values.put("_uid", uid);
            if (!TextUtils.isEmpty(env)) {
                values.put("_env", env);
            }

            // One timestamp serves as _modify_time and, on insert, as _create_time.
            final long currentTimeMillis = System.currentTimeMillis();
            // 更新修改时间
            values.put("_modify_time", currentTimeMillis);

            final String pkgId = emotPkg.getPkgId();
            try {
                database.beginTransaction();

                // Update first, matched on package id, uid and env; the existing _id and
                // _create_time are kept.
                int result = PlutoSqliteInstrumentation.update(database, TABLE_EMOTION_PACKAGES, values, EmotionPackagesTable.PKG_ID + "=? AND _uid=? AND _env=?", new String[]{pkgId, String.valueOf(uid), env});
                // No row matched, so a fresh GUID and the creation time are added and the same
                // values are inserted as a new row.
                if (result <= 0) {
                    String emotPkgId = IDGenerator.generateGUID();
                    values.put("_id", emotPkgId);
                    values.put("_create_time", currentTimeMillis);
                    PlutoSqliteInstrumentation.insert(database, TABLE_EMOTION_PACKAGES, null, values);
                }

                // Committing here makes the update or insert permanent; on an exception
                // endTransaction rolls back, and the failure shows only in the log.
                database.setTransactionSuccessful();

            } catch (Exception e) {
                Log.e(LOG_TAG, "insertOrUpdateEmotionPackage error-->", e);
            } finally {
                database.endTransaction();
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }
    }

    /**
     * 组装表情组数据
     */
    private static void fillContentValues(ContentValues contentValues, EmotionPackage emotPkg) {
        // Each string field is put only when non-empty, so null and an empty value both mean the
        // column is left out: unchanged on update, absent on insert.
        String pkgId = emotPkg.getPkgId();
        if (!TextUtils.isEmpty(pkgId)) {
            contentValues.put(EmotionPackagesTable.PKG_ID, pkgId);
        }
        String categoryId = emotPkg.getCategoryId();
        if (!TextUtils.isEmpty(categoryId)) {
            contentValues.put(EmotionPackagesTable.CATEGORY_ID, categoryId);
        }
        String pkgName = emotPkg.getPkgName();
        if (!TextUtils.isEmpty(pkgName)) {
            contentValues.put("pkg_name", pkgName);
        }
        String path = emotPkg.getPath();
        if (!TextUtils.isEmpty(path)) {
            contentValues.put(EmotionPackagesTable.PATH, path);
        }
        String type = emotPkg.getType();
        if (!TextUtils.isEmpty(type)) {
            contentValues.put("type", type);
        }
        String smileyExt = emotPkg.getSmileyExt();
        if (!TextUtils.isEmpty(smileyExt)) {
            contentValues.put("smiley_ext", smileyExt);
        }
        String thumbExt = emotPkg.getThumbExt();
        if (!TextUtils.isEmpty(thumbExt)) {
            contentValues.put("thumb_ext", thumbExt);
        }
        String visable = emotPkg.getVisable();
        if (!TextUtils.isEmpty(visable)) {
            contentValues.put("visable", visable);
        }
        String version = emotPkg.getVersion();
        if (!TextUtils.isEmpty(version)) {
            contentValues.put(EmotionPackagesTable.VERSION, version);
        }
        String order = emotPkg.getOrder();
        if (!TextUtils.isEmpty(order)) {
            contentValues.put("_order", order);
        }

        String intro = emotPkg.getIntro();
        if (!TextUtils.isEmpty(intro)) {
            contentValues.put("intro", intro);
        }
        String label = emotPkg.getLabel();
        if (!TextUtils.isEmpty(label)) {
            contentValues.put("label", label);
        }
        String author = emotPkg.getAuthor();
        if (!TextUtils.isEmpty(author)) {
            contentValues.put("author", author);
        }
        String payType = emotPkg.getPayType();
        if (!TextUtils.isEmpty(payType)) {
            contentValues.put("pay_type", payType);
        }
        String price = emotPkg.getPrice();
        if (!TextUtils.isEmpty(price)) {
            contentValues.put("price", price);
        }

        // imgs
        final String imgsJson = JsonUtil.toJson(emotPkg.getImgs());
        // The three collections are always written, with an empty serialization stored as an empty
        // string, so an update always overwrites these columns even when the package holds none.
        contentValues.put("imgs", TextUtils.isEmpty(imgsJson) ? "" : imgsJson);

        // smileys
        final String smileysJson = JsonUtil.toJson(emotPkg.getSmileys());
        contentValues.put("smileys", TextUtils.isEmpty(smileysJson) ? "" : smileysJson);

        //languages
        final String languagesJson = JsonUtil.toJson(emotPkg.getLanguages());
        contentValues.put("languages", TextUtils.isEmpty(languagesJson) ? "" : languagesJson);

    }

    /**
     * Deletes the package row for this uid and env in one transaction.
     */
    public synchronized static boolean deleteEmotionPackage(Context context, String pkgId, long uid, String env) {
        boolean result = false;

        if (!TextUtils.isEmpty(pkgId) && uid != 0 && !TextUtils.isEmpty(env)) {
            final SQLiteDatabase database = SmileyManager.getInstance().openEmotionDatabase(context);
            try {
                database.beginTransaction();

                String whereClause = EmotionPackagesTable.PKG_ID + "=? AND _uid=? AND _env=?";
                final int resultCount = PlutoSqliteInstrumentation.delete(database, TABLE_EMOTION_PACKAGES, whereClause, new String[]{pkgId, String.valueOf(uid), env});
                // True only if at least one row was removed; false when nothing matched, when the
                // guard failed or when an exception was logged.
                result = (resultCount > 0);

                database.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(LOG_TAG, "deleteEmotionPackage error-->", e);
            } finally {
                database.endTransaction();
                SmileyManager.getInstance().closeEmotionDatabase();
            }
        }

        return result;
    }
}
