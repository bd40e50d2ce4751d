/*
 * Builds group-vote flow-interaction objects from a VoteInfo and writes vote counts into its
 * items. createFlowInteract and createFlowInteractId both branch on the VoteInfo's scopeTypeSub
 * across the sign-up, PK and vote sub-types. The first returns a matching FlowInteract object and
 * the second returns an id prefixed by that sub-type. bindVoteItem takes a map of counts keyed by
 * item id and sets the vote count on each matching item in place.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupPK;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupSignUp;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupVote;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.Map;

/**
 * 虚拟互动dao与对象生成工厂
 */

public class FlowInteractUtil {

    public FlowInteractUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     *
     * @param voteInfo
     * @return
     */
    public static IFlowInteract createFlowInteract(VoteInfo voteInfo, String bindObjectType) {
        // Stays null for a null VoteInfo, a scope other than GROUP, a missing sub-type or an
        // unrecognised sub-type, so callers must handle null.
        IFlowInteract flowInteract = null;
        if (voteInfo != null && voteInfo.getScopeType() == ScopeType.GROUP.getType() && voteInfo.getScopeTypeSub() != null) {
            int scopeTypeSub = voteInfo.getScopeTypeSub();
            if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                flowInteract = new FlowInteractGroupSignUp(voteInfo, bindObjectType);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                flowInteract = new FlowInteractGroupPK(voteInfo, bindObjectType);
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                flowInteract = new FlowInteractGroupVote(voteInfo, bindObjectType);
            }
        }
        return flowInteract;
    }

    /**
     * 生成VotItem绑定Id
     *
     * @param voteInfo
     * @return
     */
    public static String createFlowInteractId(VoteInfo voteInfo) {
        // Fallback for a missing or unknown sub-type: the current time in milliseconds, which
        // changes between calls. Unlike createFlowInteract, the scope type is not checked here.
        // Example: sub-type GROUP_PK with vote id 42 gives "nd_vote_group_pk_42".
        String id = "" + System.currentTimeMillis();
        if (voteInfo != null && voteInfo.getScopeTypeSub() != null) {
            int scopeTypeSub = voteInfo.getScopeTypeSub();
            if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                id = "nd_vote_group_sign_up_" + voteInfo.getId();
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                id = "nd_vote_group_pk_" + voteInfo.getId();
            } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                id = "nd_vote_group_vote_" + voteInfo.getId();
            }
        }
        return id;
    }

    /**
     * VoteInfo 绑定投票数据
     *
     * @param voteInfo
     * @param countMap
     */
    public static void bindVoteItem(VoteInfo voteInfo, Map<Long, Long> countMap) {
        // Nothing changes when the map, the VoteInfo or its item list is null or empty. Items
        // whose id is not a key in the map keep their current vote count.
        if (countMap != null && voteInfo != null && voteInfo.getItems() != null && !voteInfo.getItems().isEmpty()) {
            Iterator i = countMap.keySet().iterator();
            while (i.hasNext()) {
                Long key = (Long) i.next();
                for (VoteItem voteItem : voteInfo.getItems()) {
                    // Ids are compared through their string forms, so key 7 matches an item id of
                    // 7 whatever numeric type getItemId returns.
                    if (("" + key).equals("" + voteItem.getItemId())) {
                        // A null count is stored as 0, and intValue truncates counts beyond the
                        // int range.
                        voteItem.setVotes(countMap.get(key) == null ? 0 : countMap.get(key).intValue());
                    }
                }
            }
        }
    }
}
