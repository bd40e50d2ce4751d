package com.nd.smartcan.datalayer.cache;

import android.database.Cursor;

import com.nd.smartcan.commons.util.database.ISQLiteDb;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import java.util.HashSet;
import java.util.Set;

/**
 * The data layer's cache store: answers of detail requests and pages of list requests, kept per
 * member with an expiry in seconds (0 = never expires). An api whose extendInfo names a "dbName"
 * keeps its cache in that custom database, otherwise the default one is used.
 */
public final class CacheProxyDb {
    private static final String TAG = "CacheProxyDb";
    private static final String DETAIL_TABLE = "cp_detail_cache";
    private static final String LIST_TABLE = "cp_list_cache";

    private static volatile CacheProxyDb sInstance;

    private final Set<ISQLiteDb> mPrepared = new HashSet<ISQLiteDb>();

    /**
     * One cached answer: its data and whether it is past its expiry.
     */
    public static final class CacheEntry {
        public final String data;
        public final boolean expired;

        CacheEntry(String data, boolean expired) {
            this.data = data;
            this.expired = expired;
        }
    }

    private CacheProxyDb() {
    }

    public static CacheProxyDb instance() {
        if (sInstance == null) {
            synchronized (CacheProxyDb.class) {
                if (sInstance == null) {
                    sInstance = new CacheProxyDb();
                }
            }
        }
        return sInstance;
    }

    private ISQLiteDb db(Api api) {
        String dbName = api == null ? null : api.getDbName();
        ISQLiteDb db = dbName == null ? DbManager.instance().getDb() : DbManager.instance().getDb(dbName);
        if (db != null) {
            prepare(db);
        }
        return db;
    }

    private synchronized void prepare(ISQLiteDb db) {
        if (mPrepared.contains(db)) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DETAIL_TABLE + " (request varchar not null default '',"
                + " entity_id int not null default 0, member_id varchar not null default '',"
                + " api_ns varchar not null default '', api_name varchar not null default '',"
                + " key varchar not null default '', data text not null default '',"
                + " expire int not null default 0, tick int not null default 0,"
                + " primary key(request, member_id))", new Object[0]);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LIST_TABLE + " (request varchar not null default '',"
                + " member_id varchar not null default '', api_ns varchar not null default '',"
                + " api_name varchar not null default '', page int not null default 0,"
                + " data text not null default '', expire int not null default 0,"
                + " tick int not null default 0, primary key(request, member_id, page))", new Object[0]);
        mPrepared.add(db);
    }

    private static String ns(Api api) {
        return api == null || api.ns == null ? "" : api.ns;
    }

    private static String name(Api api) {
        return api == null || api.name == null ? "" : api.name;
    }

    private static String member() {
        return MemberWrapper.instance().getId();
    }

    /**
     * Stores (or replaces) the answer of a detail request.
     *
     * @param request the request's unique identifier
     * @param api     the api it belongs to
     * @param key     the value of the entity's key field
     * @param data    the answer as JSON
     * @param expire  seconds it stays fresh, 0 = always
     * @param tick    time it was fetched (ms), 0 = now
     */
    public void updateDetailCache(String request, Api api, String key, String data, long expire, long tick) {
        ISQLiteDb db = db(api);
        if (db == null || request == null) {
            return;
        }
        long now = tick > 0 ? tick : System.currentTimeMillis();
        db.execSQL("REPLACE INTO " + DETAIL_TABLE
                        + " (request, member_id, api_ns, api_name, key, data, expire, tick) values(?,?,?,?,?,?,?,?)",
                new Object[]{request, member(), ns(api), name(api), key == null ? "" : key,
                        data == null ? "" : data, expire, now});
    }

    /**
     * The cached answer of a detail request, or null when there is none.
     */
    public CacheEntry getDetailCache(String request, Api api) {
        ISQLiteDb db = db(api);
        if (db == null || request == null) {
            return null;
        }
        return readEntry(db.rawQuery("SELECT data, expire, tick FROM " + DETAIL_TABLE
                + " WHERE request=? AND member_id=?", new String[]{request, member()}));
    }

    /**
     * The cached detail answer for an api and key field value, or null.
     */
    public CacheEntry getDetailCacheByKey(Api api, String key) {
        ISQLiteDb db = db(api);
        if (db == null || key == null) {
            return null;
        }
        return readEntry(db.rawQuery("SELECT data, expire, tick FROM " + DETAIL_TABLE
                        + " WHERE api_ns=? AND api_name=? AND key=? AND member_id=? ORDER BY tick DESC",
                new String[]{ns(api), name(api), key, member()}));
    }

    /**
     * Removes a detail answer.
     */
    public void deleteDetailCache(String request, Api api) {
        ISQLiteDb db = db(api);
        if (db != null && request != null) {
            db.execSQL("DELETE FROM " + DETAIL_TABLE + " WHERE request=? AND member_id=?",
                    new Object[]{request, member()});
        }
    }

    /**
     * Stores one page of a list request.
     */
    public void updateListCache(String request, Api api, int page, String data, long expire) {
        ISQLiteDb db = db(api);
        if (db == null || request == null) {
            return;
        }
        db.execSQL("REPLACE INTO " + LIST_TABLE
                        + " (request, member_id, api_ns, api_name, page, data, expire, tick) values(?,?,?,?,?,?,?,?)",
                new Object[]{request, member(), ns(api), name(api), page, data == null ? "" : data, expire,
                        System.currentTimeMillis()});
    }

    /**
     * One cached page of a list request, or null.
     */
    public CacheEntry getListCache(String request, Api api, int page) {
        ISQLiteDb db = db(api);
        if (db == null || request == null) {
            return null;
        }
        return readEntry(db.rawQuery("SELECT data, expire, tick FROM " + LIST_TABLE
                        + " WHERE request=? AND member_id=? AND page=?",
                new String[]{request, member(), String.valueOf(page)}));
    }

    /**
     * Removes every cached page of a list request.
     */
    public void deleteListCache(String request, Api api) {
        ISQLiteDb db = db(api);
        if (db != null && request != null) {
            db.execSQL("DELETE FROM " + LIST_TABLE + " WHERE request=? AND member_id=?",
                    new Object[]{request, member()});
        }
    }

    /**
     * Removes all cache (detail and list) of an api for the current member.
     */
    public void clearApiCache(Api api) {
        ISQLiteDb db = db(api);
        if (db == null) {
            return;
        }
        Object[] args = new Object[]{ns(api), name(api), member()};
        db.execSQL("DELETE FROM " + DETAIL_TABLE + " WHERE api_ns=? AND api_name=? AND member_id=?", args);
        db.execSQL("DELETE FROM " + LIST_TABLE + " WHERE api_ns=? AND api_name=? AND member_id=?", args);
    }

    /**
     * Deletes every expired entry of the default database.
     */
    public void deleteAllExpiredTempCache() {
        try {
            ISQLiteDb db = db(null);
            if (db == null) {
                return;
            }
            Object[] now = new Object[]{System.currentTimeMillis()};
            db.execSQL("DELETE FROM " + DETAIL_TABLE + " WHERE expire > 0 AND tick + expire * 1000 < ?", now);
            db.execSQL("DELETE FROM " + LIST_TABLE + " WHERE expire > 0 AND tick + expire * 1000 < ?", now);
        } catch (Exception e) {
            Logger.w(TAG, "deleteAllExpiredTempCache: " + e.getMessage());
        }
    }

    private static CacheEntry readEntry(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String data = cursor.getString(0);
            long expire = cursor.getLong(1);
            long tick = cursor.getLong(2);
            boolean expired = expire > 0 && tick + expire * 1000 < System.currentTimeMillis();
            return new CacheEntry(data, expired);
        } finally {
            cursor.close();
        }
    }
}
