/*
 * Supplies the flow-interact items for a group conversation from its unfinished votes. It resolves
 * the conversation, takes its chatter URI as the group key, and loads START votes from
 * GroupStatisticsCacheManager, falling back to a server query when the cache has none. The votes
 * found are written back to the cache and each one is turned into an IFlowInteract by
 * FlowInteractUtil.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.sdp.android.ndvote.groupstatistics.utils.FlowInteractUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.config.enums.VoteStatus;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import org.jetbrains.annotations.NotNull;

/**
 * 业务内容
 */
@Keep
@Service(IFlowInteractProvider.class)
public class FlowInteractStatisticsProvider implements IFlowInteractProvider {

    private static final String TAG = "FlowInteractProvider";
    /**
     * The vote service is fetched once, when the provider is constructed, and reused for every
     * server query.
     */
    private IVoteService voteHttpService = VoteServiceFactory.getInstance().getVoteService();

    public FlowInteractStatisticsProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NotNull
    @Override
    public List<IFlowInteract> getFlowInteracts(@NotNull String convId) {
        List<IFlowInteract> list = new ArrayList<>();

        // An unknown conversation id yields an empty list rather than null, which keeps the
        // @NotNull contract.
        IConversation conversation = _IMManager.instance.getConversation(convId);
        if (conversation == null) {
            return list;
        }

        String conversationId = conversation.getConversationId();
        // The chatter URI is the group key for both the cache and the server query; the chat
        // fragment lifecycle clears the cache under the same key.
        String groupId = conversation.getChatterURI();

        List<VoteInfo> statisticsList = findUnFinishVote(groupId);

        // findUnFinishVote returns null only when the server reply carries no item list; on a
        // query failure it returns an empty list.
        if (statisticsList == null) {
            return list;
        }

        // This list overload replaces the group's whole cached list, so any vote in the cache that
        // is not START is dropped here.
        GroupStatisticsCacheManager.getInstance().addVote(groupId, statisticsList);

        for (VoteInfo voteInfo : statisticsList) {
            IFlowInteract flowInteract = FlowInteractUtil.createFlowInteract(voteInfo, conversationId);

            // Votes for which createFlowInteract returns null are logged with their scope types
            // and left out, so the result can be shorter than the vote list.
            if (flowInteract != null) {
                list.add(flowInteract);
            } else {
                Log.i(TAG, "Flow interact is empty, scopeType: " + voteInfo.getScopeType()
                        + ", scopeTypeSub: " + voteInfo.getScopeTypeSub());
            }
        }

        return list;
    }

    /**
     * The server is queried only when the cache holds no START vote for the group; otherwise the
     * cached START votes are returned unchanged.
     */
    private List<VoteInfo> findUnFinishVote(String groupId) {
        List<VoteInfo> list = GroupStatisticsCacheManager.getInstance().findByStatus(groupId,
                VoteStatus.START.getStatus());

        if (list == null || list.isEmpty()) {
            try {
                VoteInfoList listFromHttp = voteHttpService.queryGroupStatistics("", "", 0, 200, groupId,
                        VoteStatus.START.getStatus());
                if (listFromHttp != null) {
                    list = listFromHttp.getItems();
                }
            } catch (DaoException e) {
                // On failure the list is still the empty list from findByStatus, so the caller
                // returns no items.
                Log.i(TAG, "Query group statistics fail, groupId: " + groupId
                        + ", cause: " + e);
            }

            if (list != null) {
                // An empty server result leaves the cache untouched, because addVote ignores empty
                // lists.
                GroupStatisticsCacheManager.getInstance().addVote(groupId, list);
            }
        }

        return list;
    }
}
