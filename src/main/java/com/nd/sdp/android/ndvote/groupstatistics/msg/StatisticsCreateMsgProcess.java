package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;
import com.nd.sdp.android.ndvotesdk.db.VoteDbService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票发布消息
 */
@Service(ISysMsgProcessProxy.class)
public class StatisticsCreateMsgProcess implements ISysMsgProcessProxy {
    private static final String TAG = "GS_CreateMsgProcess";
    private VoteDbService mVoteDbService = VoteDbService.instance();
    private GroupStatisticsMsgDbService mDbService = GroupStatisticsMsgDbService.instance();
    private IVoteService mVoteService = VoteServiceFactory.getInstance().getVoteService();
    private JSONObject mMessageObject;
    private String mMessage;

    public StatisticsCreateMsgProcess() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Keeps an empty JSONObject when parsing fails, so the field is never null after this call;
     * procBusiness parses the raw string again anyway.
     */
    @Override
    public void setContent(String s) {
        Log.i(TAG, "StatisticsCreateMsgProcess setContent, message:  " + s);
        try {
            mMessageObject = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mMessageObject == null) {
            mMessageObject = new JSONObject();
        }
        mMessage = s;
    }

    @Override
    public void procBusiness() {
        try {
            // The payload maps directly onto the stored record type, so the same object is saved
            // below without conversion.
            GroupStatisticsDBMsg msg = JsonUtils.json2pojo(mMessage, GroupStatisticsDBMsg.class);
            String voteId = msg.getVoteId();
            String groupId = msg.getScopeId();
            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(voteId)) {
                Log.e(TAG, "Process finish message groupId is null or voteId is null, groupId = "
                        + groupId + ", voteId = " + voteId);
                return;
            }

            // The cache is tried first; the service is called only on a miss, and that result is
            // cached right away.
            VoteInfo vote = GroupStatisticsCacheManager.getInstance().getVote(groupId, voteId);
            if (vote == null) {
                Log.d(TAG, "Load vote from http, groupId = " + groupId + ", voteId = " + voteId);
                vote = mVoteService.getVoteInfo(null, voteId);
                if (vote == null) {
                    Log.e(TAG, "Process finish message fail, groupId = " + groupId + ", voteId = "
                            + voteId);
                    return;
                }
                GroupStatisticsCacheManager.getInstance().addVote(groupId, vote);
            }

            // The record is saved before the vote is created, so a DaoException from createVote
            // leaves the record stored without a vote row.
            mDbService.save(msg);
            // The vote is reassigned to the result of createVote, and that result is what gets
            // cached and passed on.
            vote = mVoteDbService.createVote(vote);

            // Re-adds the created vote, replacing the cached copy with the database result.
            GroupStatisticsCacheManager.getInstance().addVote(groupId, vote);
            GroupStatisticsManager.getInstance().notifyCreateVote(msg.getConvId(), vote);
            Log.e(TAG, "ProcBusiness success");
        } catch (IOException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause "
                    + e);
        } catch (DaoException e) {
            Log.e(TAG, "procBusiness fail, message: " + mMessage + ", cause "
                    + e);
        }
    }

    @Override
    public String getCommand() {
        return "ND_VOTE_GROUP_CREATE";
    }

    /**
     * Create messages are stored, unlike join updates.
     */
    @Override
    public boolean needStore() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
