package com.nd.sdp.android.ndvote.groupstatistics.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 投票结束消息
 */
public class StatisticsFinishMsg {
    /**
     * Same JSON names as the change message, plus message id, scope type and title.
     */
    @JsonProperty("im_msg_conversation")
    private String convId;
    /**
     * The finish processor copies this id into the stored record, where the tag provider compares
     * it with the read cursor.
     */
    @JsonProperty("im_msg_id")
    private long msgId;
    @JsonProperty("scope_type")
    private int scopeType;
    /**
     * Boxed so a missing scope_type_sub stays null instead of defaulting to 0.
     */
    @JsonProperty("scope_type_sub")
    private Integer scopeTypeSub;
    @JsonProperty("cmd")
    private String cmd;
    @JsonProperty("vote_id")
    private String voteId;
    @JsonProperty("vote_title")
    private String voteTitle;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("join_num")
    private int joinNumber;
    @JsonProperty("votes")
    private int votes;
    @JsonProperty("res")
    private Map<Long, Long> itemRes;


    /**
     * The dead branch only references ImAppFix; Boolean.FALSE unboxes to false, so it never
     * prints.
     */
    public StatisticsFinishMsg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public Integer getScopeTypeSub() {
        return scopeTypeSub;
    }

    public void setScopeTypeSub(Integer scopeTypeSub) {
        this.scopeTypeSub = scopeTypeSub;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public Map<Long, Long> getItemRes() {
        return itemRes;
    }

    public void setItemRes(Map<Long, Long> itemRes) {
        this.itemRes = itemRes;
    }
}
