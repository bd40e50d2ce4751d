package com.nd.sdp.android.ndvote.groupstatistics.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 投票变更消息
 */
public class StatisticsChangeMsg {
    /**
     * JSON field names are fixed by the message sender, so renaming the Java fields is harmless
     * but the annotation values must stay as they are.
     */
    @JsonProperty("im_msg_conversation")
    private String convId;
    @JsonProperty("cmd")
    private String cmd;
    @JsonProperty("vote_id")
    private String voteId;
    @JsonProperty("scope_id")
    private String scopeId;
    @JsonProperty("join_num")
    private int joinNumber;
    @JsonProperty("votes")
    private int votes;
    /**
     * Keys and values are parsed as Long; the code shown never reads this map.
     */
    @JsonProperty("res")
    private Map<Long, Long> itemRes;


    /**
     * The dead branch only references ImAppFix so the class stays linked; it never runs because
     * Boolean.FALSE unboxes to false.
     */
    public StatisticsChangeMsg() {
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
