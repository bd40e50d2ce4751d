package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.entity.StatisticsFinishMsg;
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

/**
 * 投票结束消息处理器
 */
@Service(ISysMsgProcessProxy.class)
public class StatisticsFinishMsgProcess implements ISysMsgProcessProxy {
    private static final String TAG = "GS_FinishMsgProcess";
    private VoteDbService mVoteDbService = VoteDbService.instance();
    private IVoteService mVoteService = VoteServiceFactory.getInstance().getVoteService();
    private GroupStatisticsMsgDbService mDbService = GroupStatisticsMsgDbService.instance();
    private String mMessage;

    public StatisticsFinishMsgProcess() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setContent(String s) {
        Log.i(TAG, "StatisticsFinishMsgProcess setContent, message:  " + s);
        mMessage = s;
    }

    @Override
    public void procBusiness() {
        try {
            StatisticsFinishMsg msg = JsonUtils.json2pojo(mMessage, StatisticsFinishMsg.class);
            String groupId = msg.getScopeId();
            String voteId = msg.getVoteId();


            if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(voteId)) {
                Log.e(TAG, "Process finish message groupId is null or voteId is null, groupId = "
                        + groupId + ", voteId = " + voteId);
                return;
            }
            // The vote is always fetched from the service here; the cache is not consulted because
            // the entry is removed below.
            VoteInfo vote = mVoteService.getVoteInfo(null, voteId);
            if (vote == null) {
                Log.e(TAG, "Process finish message fail, groupId = " + groupId + ", voteId = "
                        + voteId);
                return;
            }

            // Reuses the record saved at creation when one exists; otherwise a new record is built
            // from the vote so the finish is still recorded.
            GroupStatisticsDBMsg dbMsg = mDbService.getByVoteId(voteId);
            if (dbMsg == null) {
                dbMsg = new GroupStatisticsDBMsg(vote);
            }
            dbMsg.setConvId(msg.getConvId());
            dbMsg.setMsgId(msg.getMsgId());

            // 这里状态为已结束
            dbMsg.setStatus(5);
            mDbService.save(dbMsg);

            // Flags the vote in the database; cache removal and notification follow only after
            // both saves succeed.
            vote.setNeedProcessFinish(true);
            mVoteDbService.updateVote(vote);
            GroupStatisticsCacheManager.getInstance().remove(groupId, voteId);
            GroupStatisticsManager.getInstance().notifyFinishVote(msg.getConvId(), vote);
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
        return "ND_VOTE_GROUP_FINISH";
    }

    /**
     * Finish messages are stored, like create messages.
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
