/*
 * Int constants 0 to 2 name the pass criterion (score, accuracy or a completed assignment), so
 * that a plain int field can carry the choice.
 */
package com.nd.ele.android.exp.period.common.type;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PassModel {
    /**
     * 分数
     */
    public static final int SCORE = 0;

    /**
     * 正确率
     */
    public static final int ACCURACY = 1;

    /**
     * 完成作业
     */
    public static final int ASSIGNMENT = 2;

    public PassModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
