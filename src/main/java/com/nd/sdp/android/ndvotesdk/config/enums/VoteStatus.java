/*
 * Maps each stage of a vote, from unpublished through started and paused to finished, to the
 * status integers 1 to 5.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 投票状态。
 */
public enum VoteStatus {
    // 未发布
    UNPUB(1),
    // 已发布未开始
    PUBNOSTART(2),
    // 已经开始
    START(3),
    // 已经暂停
    PAUSE(4),
    // 已经结束
    FINISH(5);
    private int status;
    VoteStatus(int s){
        status = s;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getStatus() {
        return status;
    }
}
