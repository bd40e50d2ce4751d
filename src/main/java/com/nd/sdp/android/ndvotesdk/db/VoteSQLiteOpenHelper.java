package com.nd.sdp.android.ndvotesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nd.sdp.android.ndvotesdk.bean.image.VoteImage;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;

import java.sql.SQLException;

/**
 * The local vote store (ORMLite): votes, their items, images and results; one database for the app.
 */
public class VoteSQLiteOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "VoteSQLiteOpenHelper";
    private static final String DB_NAME = "ndvote.db";
    private static final int DB_VERSION = 1;

    private static volatile VoteSQLiteOpenHelper sInstance;

    public static VoteSQLiteOpenHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VoteSQLiteOpenHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoteSQLiteOpenHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private VoteSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, VoteResult.class);
            TableUtils.createTableIfNotExists(connectionSource, VoteInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, VoteItem.class);
            TableUtils.createTableIfNotExists(connectionSource, VoteImage.class);
        } catch (SQLException e) {
            Log.e(TAG, "create tables fail", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
