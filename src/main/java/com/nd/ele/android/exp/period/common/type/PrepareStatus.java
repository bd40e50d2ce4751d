/*
 * Enum of five preparation states: not started, in progress, succeeded, failed, or not needed.
 * Declaration order fixes each constant's ordinal.
 */
package com.nd.ele.android.exp.period.common.type;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum PrepareStatus {

    /**
     * 初始状态，未开始准备
     */
    UN_START,

    /**
     * 准备中
     */
    STARTING,

    /**
     * 准备成功
     */
    SUCCESS,

    /**
     * 准备失败
     */
    ERROR,

    /**
     * 不需要准备
     */
    NEEDLESS;

    PrepareStatus() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
