/*
 * Opens the "transport-db" SQLite database once per process and keeps a single greenDAO session
 * over it, which callers reach through getDaoSession. GetInstance uses double-checked locking on a
 * volatile field. It keeps only the application context, so the manager never holds a
 * shorter-lived context.
 */
package com.nd.sdp.im.transportlayer.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.im.transportlayer.cache.greenGen.DaoMaster;
import com.nd.sdp.im.transportlayer.cache.greenGen.DaoSession;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TransportDaoManager {
    private DaoSession daoSession;
    private static volatile TransportDaoManager instance;

    public static TransportDaoManager getInstance(Context context) {
        // A null context is rejected even when the instance already exists.
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }

        if (instance == null) {
            synchronized (TransportDaoManager.class) {
                if (instance == null) {
                    instance = new TransportDaoManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private TransportDaoManager(Context context) {
        // The database is opened or created and made writable when getInstance is first called, so
        // that first call does the disk work.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "transport-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
