/*
 * Integer codes for a question's answer state: unanswered, answered, answered correctly, answered
 * wrongly, or abnormal. They are plain int constants, not an enum.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AnswerStatus {

    public static final int UNDO = 0; // 未答题
    public static final int DONE = 1; // 已答题
    public static final int CORRECT = 2; // 答题并且正确
    public static final int WRONG = 3; // 答题并且错误
    public static final int INVALID = 4; // 非正常答题

    public AnswerStatus() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
