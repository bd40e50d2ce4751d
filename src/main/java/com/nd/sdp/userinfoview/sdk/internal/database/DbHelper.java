/*
 * Opens the SQLite file user-info-view.db at schema version 6 through SQLiteOpenHelper. It creates
 * no tables itself, because DbHandler creates them on demand. When CURRENT_VERSION rises above the
 * stored version, onUpgrade hands the database to DbUtil.deleteUserInfoCacheData, whatever the two
 * version numbers are.
 */
package com.nd.sdp.userinfoview.sdk.internal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;

import javax.inject.Inject;

final class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "user-info-view.db";

    //升级需要+1
    private static final int CURRENT_VERSION = 6;

    private static final String TAG = "DbHelper";

    /**
     * Field initializers run right after super() returns, so mILog is already set for the
     * constructor's log call.
     */
    private final ILog mILog = Dagger.instance.getSDKCmp().getILog();

    @Inject
    DbHelper(@AppContext Context context) {
        // Passing the application context keeps the helper from holding on to a shorter-lived
        // context it was given.
        super(context.getApplicationContext(), DATABASE_NAME, null, CURRENT_VERSION);
        mILog.d(TAG, "constructor");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        mILog.d(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mILog.d(TAG, "onUpgrade start");
        DbUtil.deleteUserInfoCacheData(db);
        mILog.d(TAG, "onUpgrade end");
    }

}
