/*
 * Pairs a vote's details from vote_info with the list of results from vote_res in one JSON
 * response. Nothing here attaches the results to the VoteInfo, so any link between them has to be
 * set by the caller.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 投票结果列表
 */
public class VoteResultList implements Serializable {

    private static final long serialVersionUID = 4607117804520986178L;

    @JsonProperty("vote_info")
    private VoteInfo voteInfo;

    @JsonProperty("vote_res")
    private List<VoteResult> voteResList;

    public VoteResultList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public List<VoteResult> getVoteResList() {
        return voteResList;
    }

    public void setVoteResList(List<VoteResult> voteResList) {
        this.voteResList = voteResList;
    }
}
