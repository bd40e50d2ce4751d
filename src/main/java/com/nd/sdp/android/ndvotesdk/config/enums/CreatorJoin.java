/*
 * Maps whether the publisher of a vote must also vote to the integers 0 and 1, and lets callers
 * check a raw integer against them.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 发布投票的用户是否需要参与投票
 *
 */
public enum CreatorJoin {
    // 不参与
    NO(0),
    // 参与
    JOIN(1);

    private Integer value;
    CreatorJoin(Integer value){
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public int getValue(){
        return this.value;
    }

    public static boolean isValidValue(Integer value){
        if (null != value){
            // 是否符合范围
            for (CreatorJoin v : CreatorJoin.values()) {
                // Null is rejected before the loop; otherwise the Integer is unboxed and compared
                // with each constant, so 1 returns true and 2 returns false.
                if(v.getValue() == value){
                    return true;
                }
            }
        }
        return false;
    }
}
