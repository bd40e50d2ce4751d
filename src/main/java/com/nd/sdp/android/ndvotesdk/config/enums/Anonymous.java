/*
 * Maps whether voters are shown or hidden in vote results to the integer sent to the service and
 * read through getValue: NORMAL is 0 and DISABLED is 1.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 是否匿名，在查看投票结果的时候使用匿名来表示或隐藏参与投票的用户。
 */
public enum Anonymous {
    // 不匿名
    NORMAL(0),
    // 充许匿名
    DISABLED(1);
    private int value;
    Anonymous(int value){
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public int getValue(){
        return this.value;
    }
}
