package com.nd.module_cloudalbum.sdk.domain.album;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import android.content.ContentValues;

import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.PilotBanner;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.c.dao.PilotBannerDao;
import com.nd.module_cloudalbum.sdk.database.PilotAlbumDbHelper;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.table.PilotAlbumExtTable;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The pilot album database (albums and their banners): one open database shared by its users; each
 * {@link #getDatabase} is matched by a {@link #closeDatabase}, and the database closes when the
 * last user is done. The pilot album's rows are kept per owner, album service address (env) and the business
 * context's biz type.
 */
public final class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private PilotAlbumDbHelper mHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCount;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (mHelper == null) {
            mHelper = new PilotAlbumDbHelper(context);
        }
        if (mOpenCount++ == 0 || mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        if (mOpenCount > 0 && --mOpenCount == 0 && mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /** Keeps the pilot album's banners (as the service gave them) for the owner. */
    public void updatePilotAlbum(AlbumOwner owner, PilotAlbumExt ext, String bizContextId) {
        PilotBannerDao.insertOrUpdateBanners(context(), ext, owner, env(), NDAppFactoryUtil.getBizType(bizContextId));
    }

    /** The pilot album was deleted: its banners go. */
    public void deletePilotAlbum(AlbumOwner owner, PilotAlbumExt ext, String bizContextId) {
        if (ext != null && ext.getPilotAlbum() != null) {
            PilotBannerDao.deleteAllBannersById(context(), ext.getPilotAlbum().getPilotAlbumId(), owner, env(),
                    NDAppFactoryUtil.getBizType(bizContextId));
        }
    }

    /** A photo was added through the banner: its count (status) grows by the given number. */
    public void updateBannerCount(AlbumOwner owner, PilotBanner banner, int count, String bizContextId) {
        banner.setStatus(banner.getStatus() + count);
        PilotBannerDao.updateBannerStatus(context(), banner, owner, env(), NDAppFactoryUtil.getBizType(bizContextId));
    }

    /** The pilot album now has an album of the service: its id is kept with the pilot album. */
    public void bindPilotAlbumId(AlbumOwner owner, PilotAlbumExt ext, String albumId, String bizContextId) {
        if (ext == null || ext.getPilotAlbum() == null || owner == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(PilotAlbumExtTable.NORMAL_ALBUM_ID, albumId);
        SQLiteDatabase db = getDatabase(context());
        try {
            db.update(new PilotAlbumExtTable().getTableName(), values,
                    PilotAlbumExtTable.PILOT_ALBUM_ID + "=? AND uid=? AND env=?",
                    new String[]{ext.getPilotAlbum().getPilotAlbumId(), owner.getUri(), env()});
        } finally {
            closeDatabase();
        }
    }

    /** A pilot album got its album of the service (an upload into it): its banners and the album's id are kept. */
    public void saveAlbumExt(AlbumOwner owner, PilotAlbumExt ext, String albumId, String bizContextId) {
        updatePilotAlbum(owner, ext, bizContextId);
        bindPilotAlbumId(owner, ext, albumId, bizContextId);
    }

    private static Context context() {
        return AppFactory.instance().getApplicationContext();
    }

    private static String env() {
        return CloudalbumConfig.INSTANCE.getBaseUrl();
    }
}
