/*
 * Caches pilot album banners in a local SQLite table, scoped by album id, owner uid, environment
 * and an optional business type, and offers read, replace, status-update and delete operations on
 * them. Each public method checks its key arguments, turns an empty business type into null so the
 * query can use "sdp_biz_type is null", gets the database from DatabaseManager and releases it in
 * a finally block. Rows are written through buildContentValues, which stores images as JSON and
 * converts server times, and read back through cursorToBanner. insertOrUpdateBanners combines the
 * read and delete methods to replace an album's banners while keeping each banner's locally stored
 * status.
 */
package com.nd.module_cloudalbum.sdk.c.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.table.PilotBannerTable;
import com.nd.module_cloudalbum.sdk.domain.album.DatabaseManager;
import com.nd.module_cloudalbum.sdk.util.JsonUtils2;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state. Every method is static, and each public one gets and releases its own database
 * access, so calls can be made in any order.
 */
public class PilotBannerDao {

    /**
     * 构建ContentValues
     * @param banner PilotBanner对象
     * @param albumOwner 数据归属者
     * @param env 环境
     * @return 返回ContentValues
     */
    private static ContentValues buildContentValues(PilotBanner banner, AlbumOwner albumOwner, String env, String bizType) {
        // The columns written here mirror what cursorToBanner reads back, plus uid, env and
        // sdp_biz_type. Those three are the scope keys every query in this class filters on, and
        // they are never copied onto the PilotBanner.
        ContentValues cv = new ContentValues();
        cv.put("pilot_banner_id", banner.getPilotBannerId());
        // The owner uri is parsed as a long, so a non-numeric uri throws NumberFormatException.
        // That is not a SQLException, so the callers' handlers do not catch it. The queries bind
        // the same uri as a string.
        cv.put("uid", Long.valueOf(albumOwner.getUri()));
        cv.put("env", env);
        cv.put("pilot_album_id", banner.getPilotAlbumId());
        // Both images are stored as JSON text, and cursorToBanner turns them back into Image
        // objects with JsonUtils2.fromJson.
        cv.put("pilot_image", JsonUtils2.toJson(banner.getImage()));
        cv.put("pilot_banner", JsonUtils2.toJson(banner.getBanner()));
        //将服务端返回来的本地时间(国际化)转换成为ＳＱＬ时间
        cv.put("pilot_issue_at", CommonUtils.convertServerTimeToSQLTime(banner.getIssueAt()));
        cv.put("pilot_expire_at", CommonUtils.convertServerTimeToSQLTime(banner.getExpireAt()));
        cv.put("pilot_create_time", CommonUtils.convertServerTimeToSQLTime(banner.getCreateTime()));
        // The status is written as the banner holds it. insertOrUpdateBanners may already have
        // replaced it with the locally cached status.
        cv.put("pilot_banner_status", banner.getStatus());
        // Callers pass bizType already normalised, so an empty business type is stored as SQL
        // NULL, not as an empty string.
        cv.put("sdp_biz_type", bizType);
        return cv;
    }

    /**
     * 数据库游标转换为PilotBanner
     * @param cursor 数据库游标
     * @return 返回PilotBanner对象
     */
    private static PilotBanner cursorToBanner(Cursor cursor) {
        PilotBanner banner;
        // A null or closed cursor yields null, and both list readers skip null results. The cursor
        // must already be on a row, and getColumnIndexOrThrow throws IllegalArgumentException if a
        // column is missing.
        if (cursor != null && !cursor.isClosed()) {
            banner = new PilotBanner();
            String bannerId = cursor.getString(cursor.getColumnIndexOrThrow("pilot_banner_id"));
            String pilotAlbumId = cursor.getString(cursor.getColumnIndexOrThrow("pilot_album_id"));
            String imageJson = cursor.getString(cursor.getColumnIndexOrThrow("pilot_image"));
            String bannerJson = cursor.getString(cursor.getColumnIndexOrThrow("pilot_banner"));
            // The three time columns come back in the form buildContentValues stored, after
            // convertServerTimeToSQLTime. Nothing converts them back, so a banner read from the
            // cache does not carry the server's original time strings.
            String issueAt = cursor.getString(cursor.getColumnIndexOrThrow("pilot_issue_at"));
            String expireAt = cursor.getString(cursor.getColumnIndexOrThrow("pilot_expire_at"));
            String createTime = cursor.getString(cursor.getColumnIndexOrThrow("pilot_create_time"));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("pilot_banner_status"));
            Image image = JsonUtils2.fromJson(imageJson, Image.class);
            Image bannerImg = JsonUtils2.fromJson(bannerJson, Image.class);

            banner.setPilotBannerId(bannerId);
            banner.setPilotAlbumId(pilotAlbumId);
            banner.setImage(image);
            banner.setBanner(bannerImg);
            banner.setIssueAt(issueAt);
            banner.setExpireAt(expireAt);
            banner.setCreateTime(createTime);
            banner.setStatus(status);
        } else {
            banner = null;
        }
        return banner;
    }

    /**
     * 由bannerId查找banner
     * @param bannerId 要查找的bannerId
     * @param allList banner的集合
     * @return 返回PilotBanner的bean值
     */
    private static PilotBanner findBannerById(String bannerId, ArrayList<PilotBanner> allList) {
        // Scans the list in order and returns the first banner whose id matches, so with duplicate
        // ids the earliest entry wins. An empty id or a null or empty list gives null, which
        // insertOrUpdateBanners treats as having no local copy.
        if (!TextUtils.isEmpty(bannerId)
                && (allList != null && allList.size() > 0)) {
            for(PilotBanner banner : allList) {
                if (bannerId.equals(banner.getPilotBannerId())) {
                    return banner;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 根据巡航相册Id获取巡航相册对应的巡航频道
     * <br>
     * 1、为了能够有效地缓存所有的头条，所以要求在数据库中取出所有的巡航头条数据；
     * @param context 上下文
     * @param pilotAlbumId 巡航相册Id
     * @param currAlbumOwner 用户信息
     * @param env 环境
     * @return 返回PilotBanner频道的集合
     */
    public static ArrayList<PilotBanner> getPilotBannersById(final Context context,
                                                             final String pilotAlbumId,
                                                             final AlbumOwner currAlbumOwner,
                                                             final String env,
                                                             String bizType) {
        // A missing album id, owner uri or environment returns an empty list rather than null, so
        // callers can iterate without a null check.
        if (TextUtils.isEmpty(pilotAlbumId)
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return new ArrayList<PilotBanner>();
        }
        // Null and empty bizType both become null, so both match rows stored with NULL. The branch
        // below uses "is null" because "= ?" never matches NULL in SQL.
        bizType = StringUtils.isEmpty(bizType) ? null : bizType;

        Cursor cursor = null;
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        try {
            String selection;
            String[] selectionArgs;
            if(StringUtils.isEmpty(bizType)) {
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[] {
                        pilotAlbumId,
                        currAlbumOwner.getUri(),
                        env
                };
            } else {
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[] {
                        pilotAlbumId,
                        currAlbumOwner.getUri(),
                        env,
                        bizType
                };
            }
            // Null columns selects every column. No ordering is given, so rows come back in
            // whatever order SQLite returns them.
            cursor = PlutoSqliteInstrumentation.query(db,
                    (new PilotBannerTable()).getTableName(),
                    null,//columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
            // moveToFirst returns false when nothing matched. Otherwise each row is converted and
            // any null result is skipped.
            if (cursor.moveToFirst()) {
                ArrayList<PilotBanner> pilotBanners = new ArrayList<>();
                do {
                    PilotBanner pilotBanner = cursorToBanner(cursor);
                    if (pilotBanner != null) {
                        pilotBanners.add(pilotBanner);
                    }
                } while (cursor.moveToNext());
                return pilotBanners;
            } else {
                return new ArrayList<PilotBanner>();
            }
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "getPilotBannersById error --> ", e);
            return new ArrayList<PilotBanner>();
        } finally {
            // The cursor is closed before the database is released. Doing this in finally makes it
            // run on return and on exception alike.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * 更新作品的展示状态
     *
     * @param context 上下文
     * @param status 待更新的状态
     * @param pilotAlbumId 巡航相册Id
     * @param currAlbumOwner 用户信息
     * @param env 环境
     */
    public static boolean updateAllBannersStatusById(final Context context,
                                                     int status, String pilotAlbumId, final AlbumOwner currAlbumOwner, final String env, String bizType) {
        if (TextUtils.isEmpty(pilotAlbumId)
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return false;
        }
        bizType = StringUtils.isEmpty(bizType) ? null : bizType;

        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        // Bind values are added in the same order as the placeholders appended to the statement:
        // status, album id, uid and env, then bizType only when the non-null branch appends its
        // own placeholder.
        final List bindArgs = new ArrayList();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("update ").append((new PilotBannerTable()).getTableName());
            builder.append(" set ").append("pilot_banner_status").append("= ? ");
            builder.append(" where ");
            builder.append("pilot_album_id").append("= ? ");
            builder.append(" and ").append("uid").append("= ? ");
            builder.append(" and ").append("env").append("= ?");

            // Status is bound as text. For example, status 1, album A, uid 42 and an empty bizType
            // give four arguments and a statement ending in "sdp_biz_type is null". A bizType of
            // "t" gives five arguments, the last one "t".
            bindArgs.add(String.valueOf(status));
            bindArgs.add(pilotAlbumId);
            bindArgs.add(currAlbumOwner.getUri());
            bindArgs.add(env);
            if(StringUtils.isEmpty(bizType)) {
                builder.append(" AND sdp_biz_type is null");
            } else {
                builder.append(" AND sdp_biz_type= ? ");
                bindArgs.add(bizType);
            }

            // execSQL reports no row count. The method returns true whenever no SQLException is
            // thrown, even if no row matched.
            PlutoSqliteInstrumentation.execSQL(db, builder.toString(), bindArgs.toArray());
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "updateAllBannersStatusById error --> ", e);
            return false;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return true;
    }

    /**
     * 处理巡航频道信息
     * @param context 上下文
     * @param pilotAlbumExt 返回的数据集合(包含有相册的属性)
     * @param currAlbumOwner 用户信息
     * @param env 环境
     * @return 返回结果
     */
   public static boolean insertOrUpdateBanners(Context context, PilotAlbumExt pilotAlbumExt,
                                               AlbumOwner currAlbumOwner, String env, String bizType) {

        // Both the album and its id must be present, because the id is the scope used by the later
        // read, delete and inserts.
        if (pilotAlbumExt == null
                || pilotAlbumExt.getPilotAlbum() == null
                || TextUtils.isEmpty(pilotAlbumExt.getPilotAlbum().getPilotAlbumId())
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return false;
        }
       bizType = StringUtils.isEmpty(bizType) ? null : bizType;

        boolean returnResult = false;
        String pilotAlbumId = pilotAlbumExt.getPilotAlbum().getPilotAlbumId();

        ArrayList<PilotBanner> serverList = pilotAlbumExt.getBanners();
        // A null or empty server list returns true before the database is touched, so any banners
        // already cached for this album stay as they were.
        if (serverList == null || serverList.isEmpty()) {
            return true;
        }

        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        // The read, the delete and the inserts run inside one transaction on this handle.
        // getPilotBannersById and deleteAllBannersById each get and release the database
        // themselves through DatabaseManager while that transaction is open. The transaction is
        // ended only in this method's finally block.
        db.beginTransaction();
        try {
            //赋予banner本地的status
            ArrayList<PilotBanner> localList = getPilotBannersById(context, pilotAlbumId, currAlbumOwner, env, bizType);
            //删除原先数据库中的数据，然后赋予备份的数据
            deleteAllBannersById(context, pilotAlbumId, currAlbumOwner, env, bizType);

            // Each server banner that has a cached banner with the same id takes over the cached
            // status, so a status changed locally survives a refresh. For example, if local banner
            // X has status 1 and the server sends X with status 0 plus a new banner Y, X is
            // reinserted with status 1 and Y keeps the server's status. setStatus changes the
            // objects inside pilotAlbumExt itself.
            for(int i = 0; i < serverList.size(); i++) {
                PilotBanner newData = serverList.get(i);
                PilotBanner preData = findBannerById(newData.getPilotBannerId(), localList);
                if (preData != null) {
                    newData.setStatus(preData.getStatus());
                }
                //添加数据
                ContentValues cv = buildContentValues(newData, currAlbumOwner, env, bizType);
                // Rows are inserted fresh rather than updated. This relies on the delete above
                // having removed the album's earlier rows, including cached banners the server no
                // longer sends.
                PlutoSqliteInstrumentation.insert(db, (new PilotBannerTable()).getTableName(), null, cv);
            }
            // Reached only when no SQLException was thrown. Otherwise endTransaction runs without
            // this mark, the transaction's changes are rolled back, and the method returns false.
            db.setTransactionSuccessful();
            returnResult = true;
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "insertOrUpdateBanners error", e);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
        return returnResult;
    }

    /**
     * 更改单个banner信息
     * <br>Table(PilotBannerTable);
     *
     * @param context 上下文对象
     * @param pilotBanner 更改内容
     * @param currAlbumOwner 当前登录用户账号
     * @param env 当前环境
     * @return 返回执行结果
     */
    public static boolean updateBannerStatus(final Context context, PilotBanner pilotBanner,
                                             AlbumOwner currAlbumOwner, String env, String bizType) {

        if (pilotBanner == null
                || TextUtils.isEmpty(pilotBanner.getPilotBannerId())
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return false;
        }
        bizType = StringUtils.isEmpty(bizType) ? null : bizType;

        boolean returnResult;
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        // Every column is rebuilt from the banner, so the update overwrites the images, times and
        // album id as well as the status, and the banner needs all of those set. This runs before
        // the try, so an exception thrown here skips the finally block's closeDatabase.
        ContentValues cv = buildContentValues(pilotBanner, currAlbumOwner, env, bizType);
        try {
            //更新现有的数据
            String selection;
            String[] selectionArgs;
            // The row is matched by the album id carried on the banner itself, together with the
            // banner id, owner uri, environment and business type.
            if(StringUtils.isEmpty(bizType)) {
                selection = "pilot_album_id=? AND pilot_banner_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[] {
                        pilotBanner.getPilotAlbumId(),
                        pilotBanner.getPilotBannerId(),
                        currAlbumOwner.getUri(),
                        env,
                };
            } else {
                selection = "pilot_album_id=? AND pilot_banner_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[] {
                        pilotBanner.getPilotAlbumId(),
                        pilotBanner.getPilotBannerId(),
                        currAlbumOwner.getUri(),
                        env,
                        bizType,
                };
            }

            int count = PlutoSqliteInstrumentation.update(db,
                    (new PilotBannerTable()).getTableName(),
                    cv,
                    selection,
                    selectionArgs);
            // A count of zero, meaning no row matched, still returns true. Only a negative count
            // or a SQLException gives false.
            if (count < 0) {
                returnResult = false;
            } else {
                //更新成功
                returnResult = true;
            }
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "updateBannerStatus error", e);
            returnResult = false;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return returnResult;
    }

    /**
     * 获取可用的PilotBanners(前3条)
     * @param context 上下文
     * @param pilotAlbumId 巡航相册对应的Id
     * @param currAlbumOwner 用户信息
     * @param env 环境
     * @return 返回进行处理之后的PilotBanners
     */
    public static ArrayList<PilotBanner> getAvailablePilotBannersById(final Context context, final String pilotAlbumId, 
            final AlbumOwner currAlbumOwner, final String env, String bizType) {
        if (TextUtils.isEmpty(pilotAlbumId)
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return new ArrayList<PilotBanner>();
        }

        // As in the other methods, an empty bizType becomes null so that the selection below uses
        // "is null".
        bizType = StringUtils.isEmpty(bizType) ? null :bizType;
        Cursor cursor = null;
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        try {
            String selection;
            String[] selectionArgs;
            if(StringUtils.isEmpty(bizType)) {
                // Only rows with status 0 are returned, the same status that
                // deleteUnclosedBannersById removes. The status is bound as the string "0".
                selection = "pilot_album_id=? AND pilot_banner_status=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                selectionArgs = new String[]{
                        pilotAlbumId,
                        "0",
                        currAlbumOwner.getUri(),
                        env};
            } else {
                selection = "pilot_album_id=? AND pilot_banner_status=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{
                        pilotAlbumId,
                        "0",
                        currAlbumOwner.getUri(),
                        env,
                        bizType};
            }

            // The limit "0,3" is SQLite's offset,count form: skip no rows and return at most
            // three. With no order-by, the query does not decide which three rows come back when
            // more than three match.
            cursor = PlutoSqliteInstrumentation.query(db,
                    (new PilotBannerTable()).getTableName(),
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null,
                    "0,3");
            // Unlike getPilotBannersById, this also checks for a null cursor before moving, so a
            // null result gives an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<PilotBanner> pilotBanners = new ArrayList<>();
                do {
                    PilotBanner pilotBanner = cursorToBanner(cursor);
                    if (pilotBanner != null) {
                        pilotBanners.add(pilotBanner);
                    }
                } while (cursor.moveToNext());
                return pilotBanners;
            } else {
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "getAvailablePilotBannersById error --> ", e);
            return new ArrayList<>();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * 删除数据库中所有的数据根据巡航相册Id
     *
     * @param context 上下文对象
     * @param pilotAlbumId 巡航相册Id
     * @param currAlbumOwner 当前登录用户、数据归属者
     * @param env 当前环境
     * @return 返回处理结果
     */
    public static boolean deleteAllBannersById(final Context context,
                                               final String pilotAlbumId,
                                               final AlbumOwner currAlbumOwner,
                                               final String env,
                                               String bizType) {
        //参数过滤
        if (TextUtils.isEmpty(pilotAlbumId)
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return false;
        }
        bizType = StringUtils.isEmpty(bizType)? null :bizType;

        // Removes every cached banner of the album for this owner, environment and business type,
        // whatever its status. insertOrUpdateBanners calls it before reinserting.
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        try {
            String selection;
            String[] selectionArgs;

            if(StringUtils.isEmpty(bizType)) {
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type is null";
                //相册的过滤条件
                selectionArgs = new String[]{
                        pilotAlbumId,
                        currAlbumOwner.getUri(),
                        env};
            } else {
                selection = "pilot_album_id=? AND uid=? AND env=?" + " AND sdp_biz_type=?";
                selectionArgs = new String[]{
                        pilotAlbumId,
                        currAlbumOwner.getUri(),
                        env,
                        bizType};
            }

            int count = PlutoSqliteInstrumentation.delete(db,
                    (new PilotBannerTable()).getTableName(),
                    selection,
                    selectionArgs);
            // delete returns the number of rows removed, so removing nothing, a count of 0, still
            // reports true.
            if (count < 0) {
                return false;
            } else {
                //删除成功
                return true;
            }
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "deleteAllBannersById error --> ", e);
            return false;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * 删除数据库中未关闭(处于正在展示状态)的banner
     *
     * @param context 上下文对象
     * @param pilotAlbumId 巡航相册Id
     * @param currAlbumOwner 当前登录用户、数据归属者
     * @param env 当前环境
     * @return 返回处理结果
     */
    public static boolean deleteUnclosedBannersById(final Context context,
                                               final String pilotAlbumId,
                                               final AlbumOwner currAlbumOwner,
                                               final String env,
                                                    String bizType) {
        //参数过滤
        if (TextUtils.isEmpty(pilotAlbumId)
                || currAlbumOwner == null
                || TextUtils.isEmpty(currAlbumOwner.getUri())
                || TextUtils.isEmpty(env)) {
            return false;
        }
        bizType = StringUtils.isEmpty(bizType)? null :bizType;

        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase(context);
        try {
            String selection;
            String[] selectionArgs;

            if(StringUtils.isEmpty(bizType)) {
                // Only rows with status 0 are deleted, and rows with any other status stay cached.
                // Here the uid placeholder comes before the status placeholder, unlike in
                // getAvailablePilotBannersById, and the arguments below follow this order.
                selection = "pilot_album_id=? AND uid=? AND pilot_banner_status=? AND env=?" + " AND sdp_biz_type is null";

                selectionArgs = new String[]{
                        pilotAlbumId,
                        currAlbumOwner.getUri(),
                        "0",
                        env};
            } else {
                selection = "pilot_album_id=? AND uid=? AND pilot_banner_status=? AND env=?" + " AND sdp_biz_type=?";

                selectionArgs = new String[]{
                        pilotAlbumId,
                        currAlbumOwner.getUri(),
                        "0",
                        env,
                        bizType};
            }

            int count = PlutoSqliteInstrumentation.delete(db,
                    (new PilotBannerTable()).getTableName(),
                    selection,
                    selectionArgs);
            // As in deleteAllBannersById, zero deleted rows counts as success, so true does not
            // mean any banner was removed.
            if (count < 0) {
                return false;
            } else {
                //删除成功
                return true;
            }
        } catch (SQLException e) {
            Log.e("PilotBannerDao", "deleteUnclosedBannersById error --> ", e);
            return false;
        } finally {
            // Releasing in finally pairs this method's getDatabase with closeDatabase on normal
            // return, early return and exception alike.
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
