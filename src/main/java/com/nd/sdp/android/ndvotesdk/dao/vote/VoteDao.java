/*
 * Performs operations on individual votes against the vote service: publishing, voting, deleting,
 * reading one vote, reading several by id, and finishing. Each method builds a URI from
 * VoteRequireUrl and builds options from the business context id. It then calls an inherited
 * RestDao method with the body and the expected response type. Four of the six methods pass the
 * URI through VirtualOrgHelper with the organization ids. Failures reach the caller as
 * DaoException.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.dao.BasicRestDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteDao extends BasicRestDao<VoteInfo> {

    public VoteDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Posts the whole VoteInfo as the body to the votes collection and returns the vote the
     * service sends back.
     */
    public VoteInfo publish(String bizContextId, VoteInfo vote, long orgId, long virtualOrgId) throws DaoException {
        String uri = VirtualOrgHelper.addVirtualOrg(VoteRequireUrl.getResourceUri("votes"),orgId,virtualOrgId);
        Class<VoteInfo> cls = VoteInfo.class;
        Map<String, Object> options = getOptions(bizContextId);
        return post(uri,vote,null,cls,options);
    }

    /**
     * Appends the vote id to the path before the URI goes through VirtualOrgHelper. The chosen
     * item ids are sent in the body under it_ids, and the reply is read as a VoteResult.
     */
    public VoteResult doVote(String bizContextId, String voteId, List<Long> itemIds, long orgId, long virtualOrgId) throws DaoException {
        String uri = VoteRequireUrl.getResourceUri("votes/") + voteId;
        uri = VirtualOrgHelper.addVirtualOrg(uri,orgId,virtualOrgId);
        Map<String, Object> options = getOptions(bizContextId);
        return post(uri, new ItemIds(itemIds),null,VoteResult.class,options);
    }

    /**
     * Sends no body and no parameters, so the vote id in the path and the options are all the
     * request carries.
     */
    public void deleteVote(String bizContextId, String voteId, long orgId, long virtualOrgId) throws DaoException {
        String uri = VoteRequireUrl.getResourceUri("votes/") + voteId;
        uri = VirtualOrgHelper.addVirtualOrg(uri,orgId,virtualOrgId);
        Map<String, Object> options = getOptions(bizContextId);
        delete(uri,null,null,options);
    }

    public VoteInfo getVoteInfo(String bizContextId, String voteId, long orgId, long virtualOrgId) throws DaoException{
        String uri = VoteRequireUrl.getResourceUri("votes/") + voteId;
        uri = VirtualOrgHelper.addVirtualOrg(uri,orgId,virtualOrgId);
        Class<VoteInfo> cls = VoteInfo.class;
        Map<String, Object> options = getOptions(bizContextId);

        return get(uri,null,cls,options);
    }

    /**
     * Posts the ids under object_ids and reads the reply as a Result, a count plus the matching
     * VoteInfo items; no organization ids are added here.
     */
    public Result getVoteInfoList(String bizContextId, List<String> ids) throws DaoException{
        String uri = VoteRequireUrl.getResourceUri("/votes/infos");
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("object_ids", ids);
        Class<Result> cls = Result.class;
        Map<String, Object> options = getOptions(bizContextId);
        return post(uri,map,null,cls,options);
    }

    /**
     * The vote_id placeholder in the path is filled from the map passed after the null body; the
     * reply is read as a Result but not returned.
     */
    public void finishVote(String bizContextId, String voteId) throws DaoException {
        String uri = VoteRequireUrl.getResourceUri("votes/${vote_id}/finish");
        Map<String,Object> map = new HashMap<>();
        map.put("vote_id", voteId);
        Class<Result> cls = Result.class;
        Map<String, Object> options = getOptions(bizContextId);
        put(uri,null,map,cls,options);
    }

    // 批量获取投票记录
    public static class Result{
        @JsonProperty("count")
        private int count;

        public Result() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @JsonProperty("items")
        private List<VoteInfo> items;

        public List<VoteInfo> getItems() {
            return items;
        }

        public void setItems(List<VoteInfo> items) {
            this.items = items;
        }
    }

    /**
     * Wraps the doVote request body so that the chosen item ids are serialised under the key
     * it_ids.
     */
    private static class ItemIds{
        @JsonProperty(value = "it_ids")
        public List<Long> itemIds;
        ItemIds(List<Long> itemIds){
            this.itemIds = itemIds;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
