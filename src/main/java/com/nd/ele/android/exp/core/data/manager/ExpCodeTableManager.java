/*
 * Maps an answer state code to a result code through a fixed switch table.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 考试码表转换
 */
public class ExpCodeTableManager {
    public ExpCodeTableManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将题目作答状态转换为对应的作答结果码
     **/
    public static int transformAnswerResult(int oldResult) {
        int result = 0;
        // Trace: 2 gives 1, 1 gives 16, and 0, 3 and 4 all give 2. Any other input, negatives
        // included, falls to the default 0.
        switch (oldResult) {
            case 2:
                result = 1;
                break;
            case 1:
                result = 16;
                break;
            case 4:
            case 0:
            case 3:
                result = 2;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
}
