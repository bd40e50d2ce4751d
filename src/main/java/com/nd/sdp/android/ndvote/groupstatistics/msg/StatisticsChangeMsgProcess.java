package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.entity.StatisticsChangeMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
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

/**
 * 投票变更消息处理器
 */
@Service(ISysMsgProcessProxy.class)
public class StatisticsChangeMsgProcess implements ISysMsgProcessProxy {
    /**
     * Field initialisers obtain the singletons when the processor is built, not on each message.
     */
    private static final String TAG = "GS_ChangeMsgProcess";
    private VoteDbService mVoteDbService = VoteDbService.instance();
    private IVoteService mVoteService = VoteServiceFactory.getInstance().getVoteService();
    private String mMessage;

    public StatisticsChangeMsgProcess() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setContent(String s) {
        Log.i(TAG, "StatisticsChangeMsgProcess setContent, message:  " + s);
        mMessage = s;
    }

    @Override
    public void procBusiness() {

        try {
            // A parse failure throws IOException and is logged below; the message is then dropped
            // without retry.
            StatisticsChangeMsg msg = JsonUtils.json2pojo(mMessage, StatisticsChangeMsg.class);
            String voteId = msg.getVoteId();
            String groupId = msg.getScopeId();
            // Both ids are required; a message missing either is ignored after logging.
            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(voteId)) {
                Log.e(TAG, "Process finish message groupId is null or voteId is null, groupId = "
                        + groupId + ", voteId = " + voteId);
                return;
            }
            // Fetches the latest vote from the service instead of trusting the counts in the
            // message; the message's join_num, votes and res are never used.
            VoteInfo vote = mVoteService.getVoteInfo(null, voteId);
            if (vote == null) {
                Log.e(TAG, "Process change message fail, groupId = " + groupId + ", voteId = "
                        + voteId);
                return;
            }

            // The vote is added to the cache before the database update and then updated in the
            // cache after it, so a DaoException from updateVote leaves the cache holding the vote.
            GroupStatisticsCacheManager.getInstance().addVote(groupId, vote);
            mVoteDbService.updateVote(vote);
            GroupStatisticsCacheManager.getInstance().updateVote(groupId, vote);
            GroupStatisticsManager.getInstance().notifyJoinVote(msg.getConvId(), vote);
            Log.i(TAG, "ProcBusiness success");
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
        // Command string this processor is registered for; it must match what the server sends.
        return "ND_VOTE_GROUP_JOIN";
    }

    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
