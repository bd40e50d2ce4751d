/*
 * Holds one vote's result as returned in JSON and stored as an ORMLite row linked to its VoteInfo
 * through vote_id. VoteInfo.setResult copies num and joinNum into the vote's own totals. Per-item
 * counts come from the votedIds map. getVoteCount reads that map with a zero fallback, and
 * isVoted(long) turns the count into a yes or no.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

/**
 * 投票结果
 */
public class VoteResult implements Serializable {
    /**
     * Generated by ORMLite on insert and never read from JSON.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "vote_id", foreign = true)
    private VoteInfo voteInfo;

    @JsonProperty("votes")
    private int num;

    @JsonProperty("join_num")
    private int joinNum;

    /**
     * Both maps use Long keys, so a lookup must pass a long or a Long; an int would box to Integer
     * and never match.
     */
    @JsonProperty("res")
    private Map<Long, Long> itemsRes;

    @JsonProperty("voted")
    private boolean voted;

    @JsonProperty("vote_ids_count")
    private Map<Long, Long> votedIds;

    public VoteResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public Map<Long, Long> getItemsRes() {
        return itemsRes;
    }

    public void setItemsRes(Map<Long, Long> itemsRes) {
        this.itemsRes = itemsRes;
    }

    public Map<Long, Long> getVotedIds() {
        return votedIds;
    }

    public void setVotedIds(Map<Long, Long> votedIds) {
        this.votedIds = votedIds;
    }

    /**
     * The voted flag from JSON. It is independent of the per-item overload below and of
     * VoteInfo.isVoted, which only checks that a result exists.
     */
    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    @JsonIgnore
    public int getVoteCount(long itemId) {
        int count = 0;

        // Returns 0 when the map is absent or has no entry for the item; otherwise the Long count
        // is narrowed with intValue. For votedIds {7=2}, getVoteCount(7) is 2 and getVoteCount(8)
        // is 0.
        if (votedIds != null && votedIds.containsKey(itemId)) {
            count = votedIds.get(itemId).intValue();
        }

        return count;
    }

    @JsonIgnore
    public boolean isVoted(long itemId) {
        // Any non-zero count, including a negative one, counts as voted.
        return 0 != getVoteCount(itemId);
    }
}
