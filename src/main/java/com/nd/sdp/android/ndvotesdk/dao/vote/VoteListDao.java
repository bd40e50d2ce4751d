/*
 * Reads lists of votes and of vote participants from the vote service. Four of the five methods
 * build a URI template whose ${name} placeholders are filled from a variables map. Every method
 * attaches the business context as options, and some also add organization ids through
 * VirtualOrgHelper. Each then calls an inherited get or post. Paging uses offset and limit, and
 * the list queries send $count=true.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.android.ndvotesdk.VirtualOrgHelper;
import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.VoteMember;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.dao.BasicRestDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteListDao extends BasicRestDao<VoteInfo> {
    public VoteListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * 获取各种类型的投票列表
     */
    public VoteInfoList getVoteList(String bizContextId, int status, String type, int offset, int limit, String rangeRole) throws DaoException {

        StringBuffer uriStringBuffer = new StringBuffer(VoteRequireUrl.getResourceUri("votes/range"));
        uriStringBuffer.append("?$count=true&$offset=${offset}&$limit=${limit}&status=${status}&type=${type}&range_role_type=${range_role_type}");
        Map<String,Object> uriVariables = new HashMap<>();
        uriVariables.put("offset",offset);
        uriVariables.put("limit",limit);
        uriVariables.put("status",status);
        uriVariables.put("type",type);
        if(!StringUtils.isEmpty(rangeRole)){
            uriVariables.put("range_role_type",rangeRole);
        }
        Map<String, Object> options = getOptions(bizContextId);
        return super.get(uriStringBuffer.toString(),uriVariables, VoteInfoList.class, options);
    }

    /**
     * Fetches one page from votes/user_votes. The organization ids are applied to the templated
     * URI before the inherited get fills in offset and limit.
     */
    public VoteInfoList getUserJoinVoteList(String bizContextId, int offset, int limit, long orgId, long virtualOrgId) throws DaoException {

        String uriString = VoteRequireUrl.getResourceUri("votes/user_votes")
                + "?$count=true&$offset=${offset}&$limit=${limit}";
        String uri = VirtualOrgHelper.addVirtualOrg(uriString,orgId,virtualOrgId);
        Map<String,Object> uriVariables = new HashMap<>();
        uriVariables.put("offset",offset);
        uriVariables.put("limit",limit);
        Map<String, Object> options = getOptions(bizContextId);
        return super.get(uri,uriVariables, VoteInfoList.class, options);
    }

    /**
     * Posts the ids in a body under object_ids. The reply is read through an anonymous
     * TypeReference, which keeps the VoteInfoList type for Jackson deserialisation.
     */
    public VoteInfoList getVoteListByIds(String bizContextId, List<String> ids, long orgId, long virtualOrgId) throws DaoException {

        String uri = VirtualOrgHelper.addVirtualOrg(VoteRequireUrl.getResourceUri("votes/infos"),orgId,virtualOrgId);
        Map<String, Object> options = getOptions(bizContextId);
        return super.post(uri,new VoteIds(ids), null, new TypeReference<VoteInfoList>(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }
        }, options);
    }


    /**
     * Lists votes within a scope. The template always holds offset, limit, status and scope_type.
     * The business type, scope id and subtype clauses are appended only when given, each with its
     * own placeholder and variable.
     */
    public VoteInfoList getVoteList(String bizContextId, int scopeType, List<Integer> scopeSubTypes, String bizScope, String bizType, int status, int offset, int limit, long orgId, long virtualOrgId) throws DaoException {
        StringBuffer uriStringBuffer = new StringBuffer(VoteRequireUrl.getResourceUri("votes"));
        // url
        uriStringBuffer.append("?$count=true&$offset=${offset}&$limit=${limit}&status=${status}&scope_type=${scopeType}");
        // params
        Map<String,Object> uriVariables = new HashMap<>();
        uriVariables.put("offset",offset);
        uriVariables.put("limit",limit);
        // 状态
        if(status != 0){
            uriVariables.put("status",status);
        }
        uriVariables.put("scopeType",scopeType);
        // 业务类型
        if(!TextUtils.isEmpty(bizType)){
            uriStringBuffer.append("&biz_ype=${bizType}");
            uriVariables.put("bizType",bizType);
        }
        // 发布范围，比如某个微吧
        if(!TextUtils.isEmpty(bizScope)){
            uriStringBuffer.append("&scope_id=${scopeId}");
            uriVariables.put("scopeId",bizScope);
        }
        // 发布范围子类，比如某个微吧的PK活动
        if(scopeSubTypes != null && scopeSubTypes.size() > 0){
            uriStringBuffer.append("&scope_type_sub=${scope_type_sub}");
            StringBuffer sb = new StringBuffer();
            // Joins the subtypes with commas and no trailing comma, so [21, 22] becomes "21,22".
            for (int i = 0; i < scopeSubTypes.size(); i++) {
                Integer st = scopeSubTypes.get(i);
                sb.append(st);
                if(i+1  < scopeSubTypes.size()){
                    sb.append(",");
                }
            }
            uriVariables.put("scope_type_sub",sb.toString());
        }

        // Organization ids are applied to the finished template, after every optional clause has
        // been appended.
        String uri = VirtualOrgHelper.addVirtualOrg(uriStringBuffer.toString(),orgId,virtualOrgId);
        Map<String, Object> options = getOptions(bizContextId);
        return super.get(uri,uriVariables, VoteInfoList.class, options);
    }

    /**
     * Fetches one page of the users who chose an item. All five placeholders in the path are
     * filled from param, and count is sent as the boolean given; no organization ids are added.
     */
    public Items findItemMembers(String bizContextId, String voteId, Long itemId, int offset, int limit, boolean count) throws DaoException {
        String uri = VoteRequireUrl.getResourceUri("/votes/${vote_id}/${item_id}/users?$offset=${offset}&$limit=${limit}&$count=${count}");
        Map<String, Object> options = getOptions(bizContextId);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("vote_id",voteId);
        param.put("item_id",itemId);
        param.put("offset",offset);
        param.put("limit",limit);
        param.put("count",count);
        return get(uri,param,Items.class,options);
    }

    /**
     * Wraps the getVoteListByIds request body so that the ids are serialised under object_ids.
     */
    private static class VoteIds{
        @JsonProperty(value = "object_ids")
        public List<String> ids;
        VoteIds(List<String> ids){
            this.ids = ids;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Holds the response of findItemMembers: the users read from the JSON items key.
     */
    public static class Items{
        @JsonProperty(value = "items")
        private List<VoteMember> items;

        public Items() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public List<VoteMember> getItems() {
            return items;
        }

        public void setItems(List<VoteMember> items) {
            this.items = items;
        }
    }
}
