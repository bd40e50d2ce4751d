/*
 * Lists the subtypes of a group vote (sign-up, PK and plain vote) as the integers 21 to 23, and
 * checks whether a raw integer is one of them.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 微吧活动子类型定义
 */
public enum ScopeTypeSub {

    /**
     * 报名投票
     */
    GROUP_SIGN_UP(21),
    /**
     * PK投票
     */
    GROUP_PK(22),
    /**
     * 普通投票
     */
    GROUP_VOTE(23);
    private int type;

    ScopeTypeSub(int t){
        type = t;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Null gives false; otherwise the Integer is unboxed and compared with each constant, so 22 is
     * valid while 2 or 24 is not.
     */
    public static boolean isValidValue(Integer value){
        if (null != value){
            // 是否符合范围
            for (ScopeTypeSub v : ScopeTypeSub.values()) {
                if(v.getType() == value){
                    return true;
                }
            }
        }
        return false;
    }
}
