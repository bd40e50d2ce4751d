/*
 * Holds one user's blacklist state as an id string plus two flags; BlackListService builds it and
 * BlackListUtil.isBlack reads it to pick a prompt.
 */
package com.nd.social3.im.blacklist.support;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 黑名单详情
 */
public class BlackListInfo {
    public String uid;
    // 被拉黑
    public boolean blackMe;
    // 已拉黑
    public boolean blackHer;

    public BlackListInfo(String uid, boolean blackMe, boolean blackHer){
        this.uid = uid;
        this.blackMe = blackMe;
        this.blackHer = blackHer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
