/*
 * Lazily created singleton that stores VoteInfo records and their VoteResult through ORMLite DAOs
 * obtained from VoteSQLiteOpenHelper. createVote saves the result first and puts the stored result
 * back on the info before saving the info. Every method catches SQLException and logs it instead
 * of throwing. On failure, createVote, queryVoteInfo and queryVoteNeedProcessFinish return null,
 * and updateVote returns its argument unchanged.
 */
package com.nd.sdp.android.ndvotesdk.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.sql.SQLException;
import java.util.List;

public class VoteDbService {
    private static final String TAG = "FlowInteractProvider";
    private volatile static VoteDbService sInstance;

    private Context mContext;
    private VoteSQLiteOpenHelper mSQLiteDatabase;

    /**
     * Double-checked locking on the class lock; volatile on sInstance keeps other threads from
     * seeing a half-built service.
     */
    public static VoteDbService instance() {
        if (sInstance == null) {
            synchronized (VoteDbService.class) {
                if (sInstance == null) {
                    sInstance = new VoteDbService();
                }
            }
        }
        return sInstance;
    }

    public VoteDbService() {
        mContext = AppFactory.instance().getApfConfig().getContext();
        mSQLiteDatabase = VoteSQLiteOpenHelper.getInstance(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * ORMLite's createIfNotExists looks the id up first. If the row exists, it returns the stored
     * row without writing the new fields, so changes to an existing vote need updateVote. If the
     * info insert fails, the result row may already be saved while null is returned.
     */
    public VoteInfo createVote(VoteInfo voteInfo) {
        VoteInfo result = null;
        try {
            Dao<VoteResult, Integer> dao = mSQLiteDatabase.getDao(VoteResult.class);
            // The object returned from the database replaces voteInfo's result, so the info is
            // saved pointing at the persisted result.
            VoteResult voteResult = dao.createIfNotExists(voteInfo.getResult());
            voteInfo.setResult(voteResult);

            Dao<VoteInfo, String> dao2 = mSQLiteDatabase.getDao(VoteInfo.class);
            result = dao2.createIfNotExists(voteInfo);
        } catch (SQLException e) {
            Log.e(TAG, "create vote fail", e);
        }
        return result;
    }

    /**
     * Updates the row with voteInfo's id. The updated-row count is ignored, so a missing row or a
     * caught failure still returns the same voteInfo.
     */
    public VoteInfo updateVote(VoteInfo voteInfo) {
        try {
            Dao<VoteInfo, String> dao2 = mSQLiteDatabase.getDao(VoteInfo.class);
            dao2.update(voteInfo);
        } catch (SQLException e) {
            Log.e(TAG, "update vote fail, e: " + e);
        }
        return voteInfo;
    }

    /**
     * queryForId returns null when no row has this id. A caught SQLException also gives null.
     */
    public VoteInfo queryVoteInfo(String voteId) {
        VoteInfo voteInfo = null;
        try {
            Dao<VoteInfo, String> dao2 = mSQLiteDatabase.getDao(VoteInfo.class);
            voteInfo = dao2.queryForId(voteId);
        } catch (SQLException e) {
            Log.e(TAG, "update vote fail, e: " + e);
        }
        return voteInfo;
    }

    /**
     * Returns votes flagged need_process_finish in the given scope. The strings must match
     * VoteInfo's column names. No match gives an empty list, while a failure gives null.
     */
    public List<VoteInfo> queryVoteNeedProcessFinish(String gid) {
        List<VoteInfo> infoList = null;
        try {
            Dao<VoteInfo, String> dao2 = mSQLiteDatabase.getDao(VoteInfo.class);
            QueryBuilder<VoteInfo, String> queryBuilder = dao2.queryBuilder();

            queryBuilder.where().eq("need_process_finish", true)
                    .and().eq("scope_id", gid);

            PreparedQuery<VoteInfo> pre = queryBuilder.prepare();
            infoList = dao2.query(pre);

        } catch (SQLException e) {
            Log.e(TAG, "query need process finish vote fail.", e);
        }
        return infoList;
    }
}
